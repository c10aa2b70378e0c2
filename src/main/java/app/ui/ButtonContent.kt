/*
 * Lays out an optional icon followed by centered text in a full-width, vertically centered row,
 * inside another row's scope. The text always uses the caller's color, and only the icon greys out
 * when disabled.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

@Composable
fun RowScope.ButtonContent(
    icon: Painter?,
    text: String,
    color: Color,
    textStyle: TextStyle,
    enabled: Boolean = true,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When icon is null the row holds only the text, which then centers across the full width.
        icon?.let {
            val contentColor = if (enabled) color else colorResource(R.color.gray_tint_icon)

            Icon(
                painter = it,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = contentColor
            )
        }

        // fillMaxWidth here takes whatever width is left after the 24dp icon, so the text is
        // centered in that remaining space rather than across the whole row.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            color = color,
            textAlign = TextAlign.Center,
            style = textStyle,
        )
    }
}
