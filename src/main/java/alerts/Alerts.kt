/*
 * Wraps the shared ConfirmDialog card from app.ui.message in Compose dialogs with one, two or
 * three buttons, and adds a spinner dialog. Each function emits nothing while isVisible is false,
 * so the caller's state controls visibility, and closing a dialog means the caller sets that state
 * to false. Buttons are drawn with white text on the given colour.
 */
package alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ui.message.ConfirmDialog
import com.Zaltalin.TgApp.R

/** A message with one button, over the screen while [isVisible]. */
@Composable
fun InfoDialog(
    isVisible: Boolean,
    title: String,
    message: String,
    buttonText: String,
    color: Color,
    onClick: () -> Unit
) {
    if (!isVisible) return
    // A back press or an outside tap runs the same onClick as the button.
    Dialog(onDismissRequest = onClick) {
        ConfirmDialog(
            buttonColor = color,
            buttonTextColor = colorResource(R.color.white),
            title = title,
            message = message,
            buttonText = buttonText,
            onClickButton = onClick
        )
    }
}

/**
 * A question with a confirm button and a dismiss button, over the screen while [isVisible]; an
 * empty [dismissText] leaves the confirm button alone.
 */
@Composable
fun ConfirmDialog(
    isVisible: Boolean,
    title: String,
    message: String,
    confirmText: String,
    color: Color,
    onConfirm: () -> Unit,
    dismissText: String,
    onDismiss: () -> Unit
) {
    if (!isVisible) return
    // A back press or an outside tap runs onDismiss, just as the second button does.
    Dialog(onDismissRequest = onDismiss) {
        // ifEmpty passes null rather than "" as the second button's text when dismissText is
        // empty.
        ConfirmDialog(
            buttonColor = color,
            buttonTextColor = colorResource(R.color.white),
            title = title,
            message = message,
            buttonText = confirmText,
            onClickButton = onConfirm,
            secondButtonText = dismissText.ifEmpty { null },
            onClickSecond = onDismiss
        )
    }
}

/** A message with two options and a cancel button, over the screen while [isVisible]. */
@Composable
fun OptionsDialog(
    isVisible: Boolean,
    title: String,
    message: String,
    firstOptionText: String,
    secondOptionText: String,
    color: Color,
    onFirstOption: () -> Unit,
    onSecondOption: () -> Unit,
    cancelText: String,
    onCancel: () -> Unit
) {
    if (!isVisible) return
    // Dismissing the dialog counts as cancel, not as either option.
    Dialog(onDismissRequest = onCancel) {
        ConfirmDialog(
            buttonColor = color,
            buttonTextColor = colorResource(R.color.white),
            title = title,
            message = message,
            buttonText = firstOptionText,
            onClickButton = onFirstOption,
            secondButtonText = secondOptionText,
            onClickSecond = onSecondOption,
            thirdButtonText = cancelText,
            onClickThird = onCancel
        )
    }
}

/** A spinner with [text] while [isVisible]; it can't be dismissed. */
@Composable
fun LoadingDialog(isVisible: Boolean, text: String, color: Color) {
    if (!isVisible) return
    // The empty lambda ignores back presses and outside taps, so only the caller setting isVisible
    // to false removes it.
    Dialog(onDismissRequest = {}) {
        Column(
            modifier = Modifier.background(colorResource(R.color.white)).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(color = color)
            // With an empty text the spinner stands alone, without the label or its top gap.
            if (text.isNotEmpty()) Text(text, modifier = Modifier.padding(top = 16.dp), style = TextAndPhotoHelpers.regular16())
        }
    }
}
