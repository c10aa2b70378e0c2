/*
 * Draws one booking parameter as a rounded grey card. The item's icon sits on the left, and a
 * column beside it shows the item's label string above the value text. The item supplies only
 * resource ids, while the value arrives as an already formatted String.
 */
package app.booking.ui2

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.brarovia.EditParameterType
import com.Zaltalin.TgApp.R

@Composable
fun BookingItemContent(
    modifier: Modifier = Modifier,
    item: EditParameterType,
    value: String
) {
    // Clip comes before background so the grey fill takes the 4 dp rounded corners. The padding
    // after it insets the content inside that fill.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(id = R.color.gray_edit_parameters_normal))
            .padding(vertical = 12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // With a null content description, accessibility services skip the icon; the label
            // text beside it is still read.
            Icon(
                painter = painterResource(id = item.iconRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .size(27.dp),
                tint = colorResource(id = R.color.darkButton)
            )
            Column {
                //Label
                Text(
                    text = stringResource(id = item.labelRes),
                    modifier = Modifier.padding(bottom = 4.dp),
                    style = TextAndPhotoHelpers.medium16()
                )
                // The value sits under the label and uses the smaller regular 12 style against the
                // label's medium 16.
                Text(text = value, style = TextAndPhotoHelpers.regular12())
            }
        }
    }
}
