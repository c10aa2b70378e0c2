/*
 * Draws a padded banner with rounded corners, an optional gray icon and bold text. The caller's
 * status picks the text style.
 */
package app.status

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import androidx.compose.ui.text.font.FontWeight

@Composable
fun StatusBanner(
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    text: String,
    status: Status = Status.INFO,
    color: Color = Color.Unspecified
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color)
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        // The 16dp icon and its 4dp gap appear only when a painter is given. Without one, the text
        // starts at the padding edge.
        if (icon != null) {
            Icon(
                icon,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colorResource(id = R.color.gray_6)
            )
            Spacer(modifier = Modifier.width(4.dp))
        }
        // The bold weight is applied after the branch, so every status ends up bold.
        val textStyle =
            when (status) {
                // SUCCESS uses medium 16 in the green text color. INFO uses regular 14 with the
                // style's own color.
                Status.SUCCESS -> TextAndPhotoHelpers.medium16().copy(color = colorResource(id = R.color.text_green))
                else -> TextAndPhotoHelpers.regular14()
            }.copy(fontWeight = FontWeight.Bold)
        Text(text = text, style = textStyle)
    }
}
