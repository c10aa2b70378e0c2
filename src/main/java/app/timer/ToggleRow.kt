/*
 * Draws a row with a title, a description when it isn't blank, and a switch at the end when a
 * change handler is given.
 */
package app.timer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.bodyTextStyle
import theme.titleTextStyle

/** A title with its description (at most maxLines lines). */
data class ToggleRowData(val title: String, val description: String, val maxLines: Int)

/** The title and description of a row, with a switch when onCheckedChange is given. */
@Composable
fun ToggleRow(
    data: ToggleRowData,
    enabled: Boolean,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    color: Color,
) {
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // The weighted text column fills the width the switch leaves, so long text wraps or is cut
        // instead of pushing the switch off the row.
        Column(Modifier.weight(1f)) {
            Text(data.title, style = titleTextStyle())
            // A blank or whitespace-only description is left out, so no empty line takes up space.
            if (data.description.isNotBlank()) {
                // Text past data.maxLines is cut with an ellipsis.
                Text(data.description, style = bodyTextStyle(), maxLines = data.maxLines, overflow = TextOverflow.Ellipsis)
            }
        }
        // Without a handler the row shows no switch, so enabled, checked and color have no effect.
        // color only tints the checked thumb.
        if (onCheckedChange != null) {
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                enabled = enabled,
                colors = SwitchDefaults.colors(checkedThumbColor = color)
            )
        }
    }
}
