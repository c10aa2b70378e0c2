/*
 * Uses the same icon-and-label layout as ButtonWithIconContent, with one difference in the label.
 * Here the label takes the theme's button typography with only its colour replaced. It has no line
 * limit, so a long label wraps instead of being cut.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

@Composable
fun RowScope.ButtonWithTextIconContent(
    icon: Painter?,
    useCustomColor: Boolean,
    customColor: Color,
    label: String
) {
    // For example, useCustomColor false resolves gray_tint_icon from resources whatever
    // customColor holds.
    val color = if (useCustomColor) {
        customColor
    } else {
        colorResource(R.color.gray_tint_icon)
    }

    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth()
    ) {
        icon?.let {
            Icon(
                painter = it,
                contentDescription = null,
                tint = color,
                modifier = Modifier.size(24.dp)
            )
        }
        Text(
            text = label,
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.button.copy(color = color)
        )
    }
}
