/*
 * Shows an alert dialog with a title, a text and a confirm button, and adds a second button only
 * when secondaryText is non-empty; both button labels are drawn in the given colour.
 */
package app.ads.ui

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Tells the member that two-factor authentication is now on; [onConfirm] goes on. */
@Composable
fun AuthActivatedDialog(
    visible: Boolean,
    color: Color,
    title: String,
    text: String,
    confirmText: String,
    secondaryText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // While visible is false nothing is composed, so the dialog stays on screen until the caller
    // sets the flag back to false.
    if (!visible) return
    // Tapping outside or pressing back calls onDismiss, the same handler as the secondary button;
    // with secondaryText empty, dismissButton is null and only the confirm button shows.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(text) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText, color = color) } },
        dismissButton = if (secondaryText.isEmpty()) null else {
            { TextButton(onClick = onDismiss) { Text(secondaryText, color = color) } }
        },
    )
}
