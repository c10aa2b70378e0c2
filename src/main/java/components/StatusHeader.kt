/*
 * Holds and draws the band that heads a result dialog. StatusHeaderData gives the colour
 * resources, an optional drawable and the title, and StatusHeader stacks them in a centred column
 * on the band's colour.
 */
package components

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** Colours (resource ids) of a result header, its optional image and its title. */
data class StatusHeaderData(
    @ColorRes val color: Int,
    @ColorRes val textColor: Int,
    @DrawableRes val image: Int?,
    val title: String,
)

/** The coloured band under a result dialog's top bar: the image, then the title. */
@Composable
fun StatusHeader(data: StatusHeaderData) {
    /**
     * Resolved once and used both as the title's colour and as the image's tint, so the two always
     * match.
     */
    val textColor = colorResource(id = data.textColor)
    /**
     * There is no top padding, so the band joins whatever sits above it.
     */
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = data.color))
            .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With a null image, only the title is drawn. The size comes before the padding, so the
        // image is drawn in a 64 by 48 dp area, leaving a 16 dp gap above the title.
        data.image?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.size(64.dp).padding(bottom = 16.dp),
                colorFilter = ColorFilter.tint(textColor),
            )
        }
        Text(text = data.title, color = textColor, style = TextAndPhotoHelpers.bold20(), textAlign = TextAlign.Center)
    }
}
