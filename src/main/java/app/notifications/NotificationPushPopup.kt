/*
 * Shows a push notification as a full-size white dialog with a close bar, a fixed two-line header
 * and the notification message centered in bold. Nothing is drawn unless isVisible is true and
 * config is non-null. Every way of closing (back press, tap outside, or the top bar's close
 * button) ends in onClickClose with the config's idPush. The dialog stays up until the caller
 * stops passing isVisible as true.
 */
package app.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.notifications.NotificationPushConfig
import app.ui.HeaderDobleText
import app.ui.HeaderDobleTextConfig
import app.ui.ToolbarConfig
import app.ui.TopBar
import androidx.compose.ui.graphics.Color

@Composable
fun showNotificationPush(
    isVisible: Boolean,
    config: NotificationPushConfig?,
    onClickClose: (Int?) -> Unit
) {
    // Both checks gate the whole dialog, so a null config with isVisible true shows nothing.
    if (isVisible && config != null) {
        // Captures idPush once so the dismiss paths report the same id as the close button.
        val onClose = { onClickClose.invoke(config.idPush) }
        // usePlatformDefaultWidth keeps the platform's dialog width, so fillMaxSize below fills
        // that window rather than the whole screen.
        Dialog(
            onDismissRequest = onClose,
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = true
            ),
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // The close button gets a NotificationPushCloseAction rather than onClose,
                        // but both call onClickClose with config.idPush.
                        TopBar(
                            ToolbarConfig(
                                onClickClose = NotificationPushCloseAction(onClickClose, config),
                                isClose = true
                            )
                        )
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        HeaderDobleText(
                            HeaderDobleTextConfig(
                                title = stringResource(id = R.string.txt_sight_exclamation),
                                subtitle = stringResource(id = R.string.txt_this_may_interest_you)
                            )
                        )
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // A null message renders as empty text, which keeps the dialog layout in
                        // place.
                        Text(
                            text = config.message ?: "",
                            modifier = Modifier
                                .padding(
                                    horizontal = dimensionResource(id = R.dimen.distance_header_info_layout)
                                )
                                .fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = TextAndPhotoHelpers.bold20()
                        )
                    }
                }
            }
        )
    }
}
