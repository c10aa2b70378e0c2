/*
 * Shows a full-screen result dialog that cannot be dismissed and whose accent colour follows a
 * LevelResultScreen value. ShowLevelResultDialog takes every text and callback from a
 * DialogScreenConfig. It stacks them in one column: a top bar, a title header, a description,
 * optional extra text and up to three optional buttons. getStatusColor turns the screen value into
 * the colour resource id shared by the bar, the header and the buttons. The caller controls
 * visibility only through showDialog, because the dialog ignores back presses and outside taps.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import buttons.ButtonPrimary
import buttons.ButtonSecondary
import buttons.ButtonTertiary
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import app.ui.HeaderDobleText
import app.ui.HeaderDobleTextConfig
import app.ui.ToolbarConfig
import app.ui.TopBar
import theme.descriptionTextStyle
import theme.extraDescriptionTextStyle

/**
 * Emits nothing when showDialog is false, so the dialog is hidden by recomposing with false; the
 * dialog itself never asks to close.
 */
@Composable
fun ShowLevelResultDialog(
    showDialog: Boolean,
    dialogScreenConfig: DialogScreenConfig,
    type: LevelResultScreen
) {
    if (showDialog) {
        // Back-press and outside-tap dismissal are both off and onDismissRequest does nothing, so
        // the dialog stays until showDialog changes; usePlatformDefaultWidth = false lets the
        // column below fill the whole window instead of the platform's narrower dialog width.
        Dialog(
            onDismissRequest = NoOpAction,
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
            // White full-size column whose children are centred horizontally and stacked top to
            // bottom in the order written.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Cabecera
                TopBar(
                    config = ToolbarConfig(
                        isBack = dialogScreenConfig.isBack,
                        onClickBack = dialogScreenConfig.onClickBack,
                        isClose = dialogScreenConfig.isClose,
                        onClickClose = dialogScreenConfig.onClickClose,
                        colorComponent = colorResource(id = Color.getStatusColor(type)),
                        colorIcons = R.color.white
                    )
                )
                // Título y subtítulo
                HeaderDobleText(
                    config = HeaderDobleTextConfig(
                        title = dialogScreenConfig.title,
                        subtitle = dialogScreenConfig.subtitle,
                        color = Color.getStatusColor(type),
                        textColor = R.color.white
                    )
                )
                // Descripción
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 32.dp, end = 16.dp),
                    text = dialogScreenConfig.description,
                    textAlign = TextAlign.Center,
                    style = descriptionTextStyle()
                )
                // The extra description is shown only when it is non-null, and it is the only text
                // with 16 dp of bottom padding.
                dialogScreenConfig.extraDescription?.let { extraDescription ->
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                        text = extraDescription,
                        textAlign = TextAlign.Center,
                        style = extraDescriptionTextStyle()
                    )
                }
                // Weighted spacer that takes all remaining height and pushes the buttons to the
                // bottom; each button below appears only when its text is non-null, so a null text
                // hides it even if an action is set.
                Spacer(
                    modifier = Modifier
                        .weight(1F)
                )
                // botón primario
                dialogScreenConfig.primaryButtonText?.let { primaryButtonText ->
                    ButtonPrimary(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 32.dp, end = 16.dp)
                            .fillMaxWidth(),
                        textButton = primaryButtonText,
                        onClick = dialogScreenConfig.primaryButtonAction,
                        color = colorResource(id = Color.getStatusColor(type)),
                        textColor = colorResource(id = R.color.white),
                        enabled = true
                    )
                }
                // botón secundario
                dialogScreenConfig.secondaryButtonText?.let { secondaryButtonText ->
                    ButtonSecondary(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                            .fillMaxWidth(),
                        textButton = secondaryButtonText,
                        onClick = dialogScreenConfig.secondaryButtonAction,
                        color = colorResource(id = Color.getStatusColor(type)),
                        enabled = true
                    )
                }
                // botón terciario
                dialogScreenConfig.tertiaryButtonText?.let { tertiaryButtonText ->
                    ButtonTertiary(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                            .fillMaxWidth(),
                        textButton = tertiaryButtonText,
                        onClick = dialogScreenConfig.tertiaryButtonAction,
                        color = colorResource(id = Color.getStatusColor(type)),
                        enabled = true
                    )
                }
                // Fixed 64 dp gap under the last shown button, or under the weighted spacer if
                // there are none, keeps the controls off the bottom edge.
                Spacer(
                    modifier = Modifier
                        .height(64.dp)
                )
            }
        }
    }
}

/**
 * Returns a colour resource id, not a Color; TopBar and the buttons wrap it in colorResource,
 * while HeaderDobleTextConfig takes the raw id. It is declared on Color.Companion so it is called
 * as Color.getStatusColor(type), e.g. WARNING gives R.color.status_yellow.
 */
fun Color.Companion.getStatusColor(screen: LevelResultScreen): Int {
    // The when has no else branch, so adding a value to LevelResultScreen stops compilation until
    // that value gets a colour here.
    return when(screen) {
        LevelResultScreen.SUCCESS -> R.color.status_green
        LevelResultScreen.WARNING -> R.color.status_yellow
        LevelResultScreen.ERROR -> R.color.text_red
    }
}
