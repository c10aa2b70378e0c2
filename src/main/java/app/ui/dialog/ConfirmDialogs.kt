package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.window.Dialog
import com.Zaltalin.TgApp.R

/**
 * A question while [isVisible]: [title] and [message], the [confirmText] button in [color] and
 * the [cancelText] one; dismissing it is [onDismiss].
 */
@Composable
fun ConfirmDialog(
    isVisible: Boolean,
    title: String,
    message: String,
    confirmText: String,
    onConfirm: () -> Unit,
    cancelText: String,
    onDismiss: () -> Unit,
    color: Color,
) {
    if (isVisible) {
        Dialog(onDismissRequest = onDismiss) {
            app.ui.message.ConfirmDialog(
                buttonColor = color,
                buttonTextColor = colorResource(R.color.white),
                title = title,
                message = message,
                buttonText = confirmText,
                onClickButton = onConfirm,
                secondButtonText = cancelText,
                onClickSecond = onDismiss,
            )
        }
    }
}
