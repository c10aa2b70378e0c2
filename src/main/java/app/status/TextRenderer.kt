/*
 * Stores a modifier, text and color, and passes them to labels.ColoredLabel when invoked in
 * composition.
 */
package app.status

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class TextRenderer(
    private val modifier: Modifier,
    private val text: String,
    private val color: Color,
    private val defaultFlags: Int
) {
    @Composable
    operator fun invoke() {
        labels.ColoredLabel(
            modifier = modifier,
            text = text,
            color = color
        )
    }
}
