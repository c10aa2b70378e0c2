/*
 * Shows one labelled value in a row: an icon tinted with color, then the title over the value.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.unit.dp

/** One fact of a class (level, duration, price): its icon in [color], its title and value. */
@Composable
fun ScheduleInfoItem(modifier: Modifier, title: String, icon: Painter, value: String, color: Color) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = color)
        // The 8 dp start padding is the gap after the 24 dp icon. The title uses the regular 12
        // style and the value the medium 14 style, so the value reads larger.
        Column(Modifier.padding(start = 8.dp)) {
            Text(title, style = TextAndPhotoHelpers.regular12())
            Text(value, style = TextAndPhotoHelpers.medium14())
        }
    }
}
