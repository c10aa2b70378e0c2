/*
 * Renders a full-width row with a checkbox and a label for one boolean setting. Tapping the row
 * and toggling the checkbox both call onClickItem with the new checked state and idImage. The
 * caller owns the value and must recompose with the updated one for the checkbox to change.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun SettingsItem(modifier: Modifier = Modifier, name: String, idImage: Int, value: Boolean, tintColor: Color, elevation: Dp? = null, onClickItem:  (Boolean, Int) -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                // A row tap sends the inverse of the current value, so value=true reports false,
                // the same thing the checkbox itself would send.
                onClickItem(!value, idImage)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = value,
            onCheckedChange = { it ->
                onClickItem(it, idImage)
            },
            colors = CheckboxDefaults.colors(checkedColor = tintColor)
        )
        // A null elevation gives a zero-height spacer; since only its height is set, it adds no
        // horizontal gap between the checkbox and the text.
        Spacer(modifier = Modifier.height(elevation ?: 0.dp))
        Text(text = name, modifier = Modifier.padding(vertical = 16.dp), style = TextAndPhotoHelpers.regular16())
    }
}
