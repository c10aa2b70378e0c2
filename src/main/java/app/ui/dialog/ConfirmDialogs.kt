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

/** A notice while [show]: [message] and its one [buttonText] button in [color], which (as dismissing) is [onAcceptDialog]. */
@Composable
fun ConfirmDialog(show: Boolean, message: String, buttonText: String, color: Color, onAcceptDialog: () -> Unit) =
    alerts.ConfirmDialog(show, "", message, buttonText, color, onAcceptDialog, "", onAcceptDialog)
