/*
 * Renders a Material TextButton whose label is drawn in textColor, forwarding clicks to onClick;
 * the explicit colour stays even when enabled is false.
 */
package app.ui

import androidx.compose.material.TextButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun TextButtonContent(
    label: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    textColor: Color,
    onClick: () -> Unit,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled
    ) {
        Text(text = label, color = textColor)
    }
}
