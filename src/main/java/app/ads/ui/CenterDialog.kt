package app.ads.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The center tab's message dialog: a title, a message, a cancel button and, when its text is set,
 * a confirm button, both in the center's colour.
 */
@Composable
fun CenterDialog(
    primaryColor: Color,
    title: String,
    message: String,
    cancelText: String,
    confirmText: String,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    showDialog: Boolean
) {
    if (!showDialog) return
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text(text = title) },
        text = { Text(text = message) },
        dismissButton = {
            TextButton(onClick = onCancel) { Text(text = cancelText, color = primaryColor) }
        },
        confirmButton = {
            if (confirmText.isNotEmpty()) {
                TextButton(onClick = onConfirm) { Text(text = confirmText, color = primaryColor) }
            }
        }
    )
}
