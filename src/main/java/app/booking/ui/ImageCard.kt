/*
 * Draws a fixed-size clickable card with a network image above a title and a colored strip along
 * the bottom. The caller supplies the title, the image source string, the strip color and the
 * click handler. ClickableCard takes the click and the elevation, while a padded gray Box stacks
 * the content and the strip.
 */
package app.booking.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import app.cardui.ClickableCard
import images.NetworkImage

/**
 * The fixed width and height are chained after the caller's modifier, so any placement set by the
 * caller is applied before the card's own size.
 */
@Composable
fun ImageCard(
    modifier: Modifier = Modifier, // for placement
    title: String,
    image: String,
    color: Color,
    onClick: () -> Unit,
) {
    // The 4 dp strip is the Box's second child, aligned to BottomStart inside the 16 dp padding,
    // so it is drawn over the Column wherever the two overlap. The title is capped at two lines
    // and ends with an ellipsis.
    ClickableCard(
        modifier = modifier.width(164.dp).height(192.dp),
        onClick = onClick,
        elevation = 8f,
        content = {
            Box(
                modifier = Modifier.background(colorResource(R.color.gray_2)).padding(16.dp)
            ) {
                // Image and title
                Column {
                    // Image
                    NetworkImage(
                        Modifier.height(94.dp).clip(RoundedCornerShape(8.dp)),
                        image,
                        5,
                        ContentScale.Crop,
                        contentDescription = "",
                    )
                    // Title Text
                    Text(
                        text = title,
                        modifier = Modifier.align(Alignment.Start).padding(top = 7.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = androidx.compose.ui.platform.TextAndPhotoHelpers.regular14().copy(color = colorResource(R.color.color_8)),
                    )
                }
                // Color bar along the bottom edge
                Box(
                    modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth().height(4.dp)
                        .background(color, RoundedCornerShape(8.dp))
                )
            }
        }
    )
}
