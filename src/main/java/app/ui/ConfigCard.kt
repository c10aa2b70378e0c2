/*
 * Draws one configuration entry as a full-width row on a gray color-resource background: the icon
 * from config.icon on the left, then a column with config.title above config.subtitle, both
 * centered vertically in the row.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

@Composable
fun ConfigCard(modifier: Modifier = Modifier, config: ConfigItemInfo) {
    // clip comes before background so the gray fill is cut to the 4 dp rounded corners; in the
    // reverse order the fill would keep square corners.
    Row(modifier = modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(4.dp))
        .background(colorResource(id = R.color.gray_edit_parameters_normal)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding is applied before size, so the 32 dp icon sits 24 dp in from the row's left
        // edge.
        Icon(
            painter = painterResource(id = config.icon),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 24.dp)
                .size(32.dp)
        )
        // The 24 dp start padding sets the gap between icon and text, and the 16 dp vertical
        // padding spaces the two text lines from the row's top and bottom.
        Column(modifier = Modifier
            .padding(vertical = 16.dp)
            .padding(start = 24.dp, end = 16.dp)
        ) {
            Text(
                text = config.title,
                modifier = Modifier,
                style = TextAndPhotoHelpers.medium16()
            )
            Text(text = config.subtitle,
                modifier = Modifier
                    .fillMaxWidth(),
                style = TextAndPhotoHelpers.regular14())
        }
    }

}
