/*
 * Shows the notification list and keeps two dialogs over it: an error dialog and a popup for a
 * single notification. The list, the loading and error flags and the push-popup flag all come from
 * NotificationsViewModel flows. Local remembered state decides which notification the popup shows.
 * Tapping an item and closing the popup both call loadNotification with the item's id. Each resume
 * triggers a refresh(false), so the list reloads when the user comes back to the screen.
 */
package app.notifications

import android.content.Intent
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import app.ui.LoadingIndicator
import app.notifications.viewmodel.NotificationsViewModel
import io.DateText
import io.NotificationItem
import app.ui.NotificationsFooter
import app.ui.NotificationsTopBar
import app.ui.dialog.DialogConfig
import app.ui.dialog.showLevelResultDialog
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.notifications.PushNotification
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.notifications.NotificationPushConfig
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import org.koin.androidx.compose.getViewModel

@Composable
fun NotificationsScreen(
    viewModel: NotificationsViewModel = getViewModel(),
    showLoadingMessage: Boolean = false,
    notificationPushConfig: NotificationPushConfig,
    onClickBack: () -> Unit,
) {
    val state by viewModel.uiState.collectAsState()
    val showPushPopup by viewModel.showPushPopup.collectAsState()

    // Holds the popup's visibility and its content. It is seeded once from the parameters; because
    // remember has no keys, later changes to showLoadingMessage or notificationPushConfig are
    // ignored until the composable leaves and re-enters the composition.
    val notificationPushState = remember {
        mutableStateOf<Pair<Boolean, NotificationPushConfig?>>(Pair(showLoadingMessage, notificationPushConfig))
    }

    val primaryColor = viewModel.settingsRepository.colors.primary()
    val secondaryColor = viewModel.settingsRepository.colors.secondary()

    // The broadcast is sent on every recomposition, not only when showPushPopup changes. Each send
    // carries the current value under THERE_NOTIFICATIONS.
    val intent = Intent("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION")
    intent.putExtra("THERE_NOTIFICATIONS", showPushPopup)
    LocalContext.current.sendBroadcast(intent)

    // While isLoading is true, only the indicator is drawn; the top bar and footer appear only in
    // the list branch.
    when (state.isLoading) {
        true -> LoadingIndicator(color = primaryColor)
        false -> LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                NotificationsTopBar(onClickBack = onClickBack)
            }
            // Items are either date headers (String) or notifications
            items(state.items.size) { index ->
                if (state.items[index].javaClass == String::class.java) {
                    // The class check is exact, so a subclass of String or of PushNotification
                    // matches neither branch. An item of any other class takes up a slot in the
                    // list but draws nothing.
                    DateText(
                        state.items[index] as String,
                        viewModel.settingsRepository.getTimeZone(),
                        primaryColor
                    )
                } else if (state.items[index].javaClass == PushNotification::class.java) {
                    Row {
                        val notification = state.items[index] as PushNotification
                        // A tap first asks the view model to load the notification by id. It then
                        // opens the popup with that id and message, replacing whatever the popup
                        // held before.
                        NotificationItem(notification, primaryColor) {
                            viewModel.loadNotification(notification.idPush)
                            notificationPushState.value =
                                Pair(true, NotificationPushConfig(notification.idPush, notification.message))
                        }
                    }
                }
            }
            item {
                NotificationsFooter(primaryColor = primaryColor, secondaryColor = secondaryColor)
            }
        }
    }

    // Both the retry button and the close icon replace the whole state with a new UiState built
    // only from getItems(). Every other field falls back to its constructor default.
    showLevelResultDialog(
        state.isError,
        dialogScreenConfig = DialogConfig(
            title = stringResource(R.string.txt_ops),
            message = stringResource(R.string.txt_something_didnt_go_well),
            description = stringResource(R.string.msg_impossible_to_perform_the_action) + "\n" +
                stringResource(R.string.msg_remember_connection_status),
            buttonText = stringResource(R.string.btn_txt_try_again),
            buttonAction = {
                viewModel.mutableUiState.value = NotificationsViewModel.UiState(items = viewModel.getItems())
            },
            showCloseIcon = true,
            closeAction = {
                viewModel.mutableUiState.value = NotificationsViewModel.UiState(items = viewModel.getItems())
            }
        ),
        type = LevelResultScreen.ERROR
    )

    // On close, the notification is loaded again by the id passed to the callback. Then the popup
    // is hidden and its config cleared, so a stale message cannot reappear.
    showNotificationPush(
        isVisible = notificationPushState.value.first,
        config = notificationPushState.value.second,
        onClickClose = { id ->
            viewModel.loadNotification(id)
            notificationPushState.value = Pair(false, null)
        }
    )

    LifecycleEffect { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.refresh(false)
        }
    }
}
