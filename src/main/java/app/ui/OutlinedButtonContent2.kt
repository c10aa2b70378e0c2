/*
 * Draws button text in the theme's button typography for a RowScope content lambda; the explicit
 * textColor takes precedence over any colour in that style.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RowScope.OutlinedButtonContent2(
    text : String,
    textColor: Color
) {
    Text(
        text = text,
        color = textColor,
        style = MaterialTheme.typography.button
    )
}
