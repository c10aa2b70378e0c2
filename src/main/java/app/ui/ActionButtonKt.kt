/*
 * Draws a selectable row made of a radio button, a fixed 8 dp gap and a title, and both the row
 * and the radio button call the same onClick. Selection is not stored here: the caller passes
 * checked and must change it inside onClick for the dot to update.
 */
package app.ui

import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

@Composable
fun showActionButton(
    modifier: Modifier = Modifier,
    title: String,
    checked: Boolean,
    onClick: () -> Unit,
    iconColor: Color,
    horizontalPadding: Float = 0f,
    verticalPadding: Float = 0f,
    enabled: Boolean = true
) {
    // Clipping before clickable keeps the press ripple inside the rounded corners, which are 10
    // percent of the shorter side; enabled only controls the row's own click.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(10))
            .clickable(enabled = enabled) { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The padding floats become dp directly, so a horizontalPadding of 16f puts 16 dp before
        // the button; unselected and disabled states share the gray tint.
        RadioButton(
            selected = checked,
            onClick = { onClick() },
            modifier = Modifier.padding(
                start = horizontalPadding.dp,
                top = verticalPadding.dp,
                bottom = verticalPadding.dp
            ),
            colors = RadioButtonDefaults.colors(
                selectedColor = iconColor,
                unselectedColor = colorResource(R.color.gray_tint_icon),
                disabledColor = colorResource(R.color.gray_tint_icon)
            )
        )
        Spacer(Modifier.width(8.dp))
        Text(title, Modifier.fillMaxWidth(), style = TextAndPhotoHelpers.medium16())
        Spacer(Modifier.width(horizontalPadding.dp))
    }
}
