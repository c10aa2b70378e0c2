package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import alerts.ConfirmDialog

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
) = ConfirmDialog(isVisible, title, message, confirmText, color, onConfirm, dismissText, onDismiss)
