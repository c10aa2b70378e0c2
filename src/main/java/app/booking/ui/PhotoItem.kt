/*
 * Draws a small clickable card with a circular network photo above a centered name, used as a
 * selectable item. Selection is not stored here: the caller owns the selected flag and the click
 * handler. The card shows selection only by drawing a thin border in the given color.
 */
package app.booking.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import app.cardui.ClickableCard
import images.NetworkImage

@Composable
fun PhotoItem(
    modifier: Modifier = Modifier, // for placement
    color: Color,
    name: String,
    photo: String,
    selected: Boolean = false,
    onClick: () -> Unit,
) {
    // The color parameter is used only for this border, so an unselected card, which gets a null
    // border, shows no trace of it.
    val border = if (selected) {
        BorderStroke(
            width = 1.dp,
            color = color
        )
    } else {
        null
    }
    // The photo is clipped to a circle after its 48 dp size is set, and the light gray background
    // is drawn inside that circle behind the image. The name is centered and limited to two lines
    // with an ellipsis.
    ClickableCard(
        modifier = modifier.size(
            width = 72.dp,
            height = 112.dp
        ),
        onClick = onClick,
        border = border,
        elevation = 8.dp,
        content = {
            Column(
                modifier = Modifier.background(colorResource(R.color.white)).fillMaxSize().padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Photo
                NetworkImage(
                    Modifier.padding(top = 4.dp).size(48.dp).clip(CircleShape).background(Color.LightGray),
                    photo,
                    4,
                    ContentScale.Crop,
                    contentDescription = "",
                )
                // Name Text
                Text(
                    text = name,
                    modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = androidx.compose.ui.platform.R(),
                )
            }
        }
    )
}
