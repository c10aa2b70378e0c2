/*
 * Draws a full-width gray row with rounded corners that shows a label, then a value and an
 * optional suffix, for read-only display of a parameter.
 */
package app.timer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.Zaltalin.TgApp.R

@Composable
fun LabeledTextField(
    modifier: Modifier = Modifier,
    value: String,
    label: String,
    suffix: String? = ""
) {
    // Clip comes before background so the gray fill follows the 4dp rounded corners, and padding
    // comes last so the vertical spacing sits inside the fill.
    Row(
        modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(4.dp))
            .background(
                color = colorResource(id = R.color.gray_edit_parameters_normal)
            )
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            Modifier
                .padding(start = 16.dp, end = 8.dp),
            style = TextAndPhotoHelpers.regular14()
        )
        // Value and suffix are joined by two spaces, so with the default suffix the text ends in
        // those spaces.
        Text(
            text = "$value  $suffix",
            style = TextAndPhotoHelpers.medium14()
        )
        // Takes the leftover width, which keeps label and value packed at the start.
        Spacer(modifier = Modifier.weight(1f))
    }
}
