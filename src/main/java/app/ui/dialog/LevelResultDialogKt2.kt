/*
 * Shows a full-width, white result dialog while isVisible is true, colored by the
 * LevelResultScreen status. Every text, the image, the icon flags and the callbacks come from
 * DialogConfig. getStatusColor maps the status to one color resource id, which tints the top bar,
 * the status header and each button. The description and the three buttons appear only when their
 * text is non-null, and they stack in a fixed order. Outside dismiss requests do nothing, so the
 * dialog stays until the caller sets isVisible to false.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.GapAndWeekStart

import buttons.PrimaryButton

import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen

import components.DialogTopBar
import components.DialogTopBarConfig
import components.StatusHeader
import components.StatusHeaderData
import androidx.compose.ui.platform.TextAndPhotoHelpers

@Composable
fun showLevelResultDialog(
    isVisible: Boolean,
    dialogScreenConfig: DialogConfig,
    type: LevelResultScreen
) {
    // When isVisible is false, nothing inside is composed, so the Dialog leaves composition and
    // its window goes away.
    if (isVisible) {
        // The empty onDismissRequest means back presses and taps outside are ignored. Setting
        // usePlatformDefaultWidth to false lets the column's fillMaxWidth span the screen instead
        // of the platform's narrower default dialog width.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .background(Color.White),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // The top bar wants a resolved Color for its background, so the id is passed
                // through colorResource, while iconColor takes the raw resource id.
                DialogTopBar(
                    DialogTopBarConfig(
                        showCloseIcon = dialogScreenConfig.showCloseIcon,
                        onClose = dialogScreenConfig.closeAction,
                        showBackIcon = dialogScreenConfig.showBackIcon,
                        onBack = dialogScreenConfig.backAction,
                        backgroundColor = colorResource(id = getStatusColor(type)),
                        iconColor = R.color.white
                    )
                )
                // StatusHeaderData takes its arguments by position: status color id, text or icon
                // color id, image, title. Reordering them would swap meanings without a compile
                // error if the types match.
                StatusHeader(
                    StatusHeaderData(
                        getStatusColor(type),
                        R.color.white,
                        dialogScreenConfig.image,
                        dialogScreenConfig.title
                    )
                )
                // The message is always shown. Its 32dp top padding separates it from the header.
                Text(
                    text = dialogScreenConfig.message,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 32.dp, end = 16.dp),
                    textAlign = TextAlign.Center,
                    style = TextAndPhotoHelpers.medium14()
                )
                // The description is drawn only when non-null, and it adds the only bottom padding
                // among the texts.
                dialogScreenConfig.description?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                        textAlign = TextAlign.Center,
                        style = TextAndPhotoHelpers.regular14()
                    )
                }
                Spacer(modifier = GapAndWeekStart.blockGap())
                // The first button gets 32dp top padding, and the left and right buttons below get
                // 16dp. Since all three are full width inside a Column, the left and right buttons
                // stack vertically rather than side by side. With all three texts set, the order
                // is main, left, right.
                dialogScreenConfig.buttonText?.let {
                    PrimaryButton(
                        // Primario
                        ripple = true,
                        containerColor = colorResource(id = getStatusColor(type)),
                        contentColor = colorResource(id = R.color.white),
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                end = 16.dp,
                                top = 32.dp,
                            )
                            .fillMaxWidth(),
                        text = it,
                        action = dialogScreenConfig.buttonAction,
                    )
                }
                dialogScreenConfig.buttonLeftText?.let {
                    PrimaryButton(
                        // Primario
                        ripple = true,
                        containerColor = colorResource(id = getStatusColor(type)),
                        contentColor = colorResource(id = R.color.white),
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                end = 16.dp,
                                top = 16.dp,
                            )
                            .fillMaxWidth(),
                        text = it,
                        action = dialogScreenConfig.buttonLeftAction,
                    )
                }
                dialogScreenConfig.buttonRightText?.let {
                    PrimaryButton(
                        // Primario
                        ripple = true,
                        containerColor = colorResource(id = getStatusColor(type)),
                        contentColor = colorResource(id = R.color.white),
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                end = 16.dp,
                                top = 16.dp,
                            )
                            .fillMaxWidth(),
                        text = it,
                        action = dialogScreenConfig.buttonRightAction,
                    )
                }
                // A fixed 64dp gap ends the dialog, whichever buttons are shown.
                Spacer(
                    modifier = Modifier.height(64.dp)
                )
            }
        }
    }
}

/**
 * The when has no else branch, so adding a LevelResultScreen value fails to compile until it is
 * mapped here. For example, WARNING gives R.color.status_yellow, which then tints the top bar, the
 * header and every button, and ERROR uses R.color.text_red.
 */
fun getStatusColor(screen: LevelResultScreen) =
    when (screen) {
        LevelResultScreen.SUCCESS -> R.color.status_green
        LevelResultScreen.WARNING -> R.color.status_yellow
        LevelResultScreen.ERROR -> R.color.text_red
    }
