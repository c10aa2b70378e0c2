/*
 * Renders a tappable card with a fixed height of 224dp. An image sits on top, with a name and a
 * colored label below. Tapping anywhere on the card calls onClickCard. The text column fills the
 * space under the image and spreads its two texts apart, so the label stays at the bottom edge
 * whatever the name's length.
 */
package app.videocall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.cardui.ClickableCard
import com.Zaltalin.TgApp.R
import images.RemoteImage
import androidx.compose.ui.platform.TextAndPhotoHelpers

@Composable
fun showProfessionalCard(modifier: Modifier = Modifier,
                         imageUrl: String?,
                         name: String,
                         labelColor: Color,
                         onClickCard: () -> Unit){

    // The card's height is fixed at 224dp and the image takes 116dp, which leaves 108dp for the
    // text column.
    ClickableCard( modifier = modifier.fillMaxWidth().height(224.dp),
        onClick = onClickCard,
        content = {
            Column {
                // The nullable imageUrl is passed to RemoteImage as it is, cropped to fill a 116dp
                // strip.
                RemoteImage(modifier = Modifier.height(116.dp),
                    model = imageUrl,
                    cornerRadius = 5,
                    contentScale = ContentScale.Crop,
                    contentDescription = "")
                // SpaceBetween pins the name to the top and the label to the bottom of the
                // remaining 108dp.
                Column(Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceBetween) {
                    // The padding is 16dp at the start, 10dp on top, 16dp at the end and 8dp
                    // below. A name longer than two lines ends in an ellipsis.
                    Text(
                        text = name,
                        modifier = Modifier.padding(16.dp, 10.dp, 16.dp, 8.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextAndPhotoHelpers.bold18(),
                    )
                    // The label text comes from a string resource, tinted by labelColor. It keeps
                    // a 24dp gap above the card's bottom edge.
                    Text(
                        text = stringResource(R.string.txt_show_professionals),
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                        color = labelColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextAndPhotoHelpers.medium14(),
                    )
                }
            }
        })
}
