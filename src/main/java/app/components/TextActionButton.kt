/*
 * Wraps the shared ActionButton as a bottom text button and renames its colours: backgroundColor
 * becomes the fill and textColor colours the text.
 */
package app.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.ActionButton

/** A full-width bottom button: [text] in [textColor] on [backgroundColor]. */
@Composable
fun TextActionButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    backgroundColor: Color,
    textColor: Color,
    modifier: Modifier = Modifier.fillMaxWidth().padding(16.dp)
) {
    // The default modifier makes the button full width with 16 dp padding, and a caller's own
    // modifier replaces that whole chain.
    ActionButton(
        modifier = modifier,
        text = text,
        enabled = enabled,
        primaryColor = backgroundColor,
        secondaryColor = textColor,
        onClick = onClick
    )
}
