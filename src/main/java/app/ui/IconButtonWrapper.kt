/*
 * Passes every parameter unchanged by name to drawButtonContent and adds no state, layout or logic
 * of its own. How enabled, colorhighlight and textStyle behave is decided entirely there.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle

@Composable
fun IconButtonWrapper(
    modifier: Modifier,
    text: String,
    icon: Painter,
    color: Color,
    colorhighlight: Color,
    enabled: Boolean,
    textStyle: TextStyle,
    onClick: () -> Unit
) {
    drawButtonContent(
        enabled = enabled,
        colorhighlight = colorhighlight,
        color = color,
        textStyle = textStyle,
        icon = icon,
        modifier = modifier,
        text = text,
        onClick = onClick
    )
}
