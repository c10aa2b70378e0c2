/*
 * Shows a button label in the given color, using medium 14 style with bold weight. copy keeps the
 * rest of the base style and replaces only the weight, while the explicit labelColor takes
 * precedence over any color in that style.
 */
package app.ads.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun RowScope.TextButtonText(label: String, labelColor: Color) {
    Text(
        text = label,
        color = labelColor,
        style = TextAndPhotoHelpers.medium14().copy(fontWeight = FontWeight.Bold)
    )
}
