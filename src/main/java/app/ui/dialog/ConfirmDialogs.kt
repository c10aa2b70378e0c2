package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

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
) = alerts.ConfirmDialog(isVisible, title, message, confirmText, color, onConfirm, cancelText, onDismiss)
