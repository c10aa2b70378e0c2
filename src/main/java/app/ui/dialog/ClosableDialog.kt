/*
 * Shows a full-screen result dialog that the user cannot dismiss directly. A Scaffold places a
 * close-button top bar above a ResultScreen body and a ResultCard footer. Both the body and the
 * footer receive the same type. Labels and handlers are forwarded unchanged, and no state is held
 * here. The caller owns isVisible and has to set it to false from its handlers to hide the dialog.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.Zaltalin.TgApp.R

import app.ui.TopBar
import app.ui.ToolbarConfig

/**
 * The optional action and secondary pairs default to null and are passed on as they are, so
 * ResultCard decides what a missing label or handler means.
 */
@Composable
fun ClosableDialog(
    isVisible: Boolean,
    onClickClose: () -> Unit,
    headerText: String,
    type: ResultType,
    text1: String,
    text2: String,
    buttonText: String,
    onClickButton: () -> Unit,

    // Botón de acción opcional
    actionText: String? = null,
    onClickAction: (() -> Unit)? = null,

    // Texto secundario opcional
    secondaryText: String? = null,
    onClickSecondary: (() -> Unit)? = null,
) {
    // Returning early keeps the Dialog out of the composition entirely, so the window disappears
    // on the next recomposition after isVisible turns false.
    if (!isVisible) return

    // Back press and outside taps are disabled, and the dismiss request is empty. Without the
    // default platform width, fillMaxSize can cover the whole screen.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {

        val bg = colorResource(R.color.white)

        val mod = Modifier
            .background(bg, RectangleShape)
            .fillMaxSize()

        // The Scaffold's inner padding is passed to ResultScreen so the body stays clear of the
        // top bar and bottom card.
        Scaffold(
            modifier = mod,
            topBar = {
                TopBar(
                    ToolbarConfig(
                        headerText,
                        isClose = true,
                        onClickClose = onClickClose,
                        colorComponent = colorResource(R.color.white)
                    )
                )
            },
            bottomBar = {
                ResultCard(
                    type = type,
                    title = buttonText,
                    onConfirm = onClickButton,

                    actionLabel = actionText,
                    onAction = onClickAction,

                    secondaryLabel = secondaryText,
                    onSecondaryAction = onClickSecondary
                )
            },
            content = {
                ResultScreen(
                    primary = text1,
                    resultType = type,
                    secondary = text2,
                    paddingValues = it
                )
            }
        )
    }
}
