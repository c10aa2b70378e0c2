/*
 * Lays out a settings row: a title and a switch on one line, with linked explanatory text from
 * LinkedText beneath. One color tints the switch's checked thumb, its track and the links.
 * Toggling calls changeIsActive with the new value. The composable keeps no state of its own, so
 * the caller must pass the updated checked value back for the switch to move.
 */
package app.chat.linkedtext

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.unit.dp

@Composable
fun SwitchRow(
    modifier: Modifier = Modifier,
    title: String,
    checked: Boolean,
    changeIsActive: (Boolean) -> Unit,
    color: Color,
    @StringRes stringRes: Int,
    links: Map<String, String>
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                style = TextAndPhotoHelpers.medium16()
            )
            // Weights 1 and 0.25 split the padded row width 4:1. With 300dp available, the title
            // gets 240dp and the switch 60dp, including its 16dp start padding.
            Switch(
                checked = checked,
                onCheckedChange = changeIsActive,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
                    .weight(0.25f),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = color,
                    checkedTrackColor = color
                )
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            LinkedText(
                modifier = Modifier.weight(1f),
                color = color,
                stringRes = stringRes,
                links = links
            )
            // Mirrors the switch's weight and padding so the linked text lines up exactly under
            // the title.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
                    .weight(0.25f)
            )
        }
    }
}
