/*
 * Renders a medium-weight label in a caller-chosen color, as a RowScope extension for Row-like
 * content.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.text.font.FontWeight

@Composable
fun RowScope.StyledTextButton(
    color: Color,
    text: String,
) {
    // The copy changes only the color and keeps the rest of medium14.
    Text(
        text = text,
        fontWeight = FontWeight.Medium,
        style = TextAndPhotoHelpers.medium14().copy(
            color = color
        )
    )
}
