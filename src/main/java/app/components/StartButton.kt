/*
 * Draws the timer's start button by passing its text, colours, enabled flag and click action to
 * the shared ActionButton, full width with 16 dp padding.
 */
package app.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.ActionButton

/** The timer's start button: [text] in [secondaryColor] on [primaryColor], across the bottom. */
@Composable
fun StartButton(
    text: String,
    primaryColor: Color,
    secondaryColor: Color,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    // The padding follows fillMaxWidth, so the 16 dp inset sits inside the full width.
    ActionButton(Modifier.fillMaxWidth().padding(16.dp), text = text, enabled = enabled,
        primaryColor = primaryColor, secondaryColor = secondaryColor, onClick = onClick)
}
