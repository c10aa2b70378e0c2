package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.window.Dialog
import app.ui.message.ConfirmDialog
import com.Zaltalin.TgApp.R

/** A premium class's offer (pay the fee, get credits): confirm or dismiss, while [isVisible]. */
@Composable
fun PremiumDialog(
    isVisible: Boolean,
    title: String,
    message: String,
    confirmText: String,
    dismissText: String,
    color: Color,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    if (!isVisible) return
    Dialog(onDismissRequest = onDismiss) {
        ConfirmDialog(
            buttonColor = color,
            buttonTextColor = colorResource(R.color.white),
            title = title,
            message = message,
            buttonText = confirmText,
            onClickButton = onConfirm,
            secondButtonText = dismissText,
            onClickSecond = onDismiss
        )
    }
}
