/*
 * Draws one clickable list row with rounded corners: a 52 dp remote image, a title column that
 * takes the leftover width, and a black right arrow, with a gray divider underneath. The title
 * column shows a premium icon and label when isPremium is true. When it is false, it shows an
 * empty text line in the same style instead. The whole Column, divider included, runs onClick.
 */
package app.booking.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import lines.HorizontalLine
import com.Zaltalin.TgApp.R
import images.RemoteImage

@Composable
fun PremiumCard(
    modifier: Modifier = Modifier,
    title: String,
    isPremium: Boolean = false,
    image: String,
    onClick: () -> Unit,
) {
    // clip comes before clickable so the touch ripple follows the rounded shape.
    // RoundedCornerShape(10) sets each corner to 10 percent of the card's smaller side, not to 10
    // dp.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(10))
            .clickable(onClick = onClick)
    ){
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Remote image shown at the start of the card
            RemoteImage(
                modifier = Modifier.size(Dp(52F)).clip(RoundedCornerShape(10)),
                model = image,
                cornerRadius = 5,
                contentScale = ContentScale.Crop,
                contentDescription = null
            )
            // weight(1F) gives this column all the width left after the 52 dp image and the 24 dp
            // arrow. A long title therefore wraps and ellipsizes instead of pushing the arrow off
            // the row.
            Column(
                modifier = Modifier
                    .weight(1F)
                    .padding(start = Dp(10F)),
                verticalArrangement = Arrangement.Center
            ) {
                // Titles longer than two lines are cut with an ellipsis. The 4 dp bottom padding
                // separates the title from the premium line below it.
                Text(
                    text = title,
                    modifier = Modifier.padding(bottom = Dp(4F)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextAndPhotoHelpers.medium14()
                )
                // Exactly one second line is always emitted, either the premium row or an empty
                // text.
                if(isPremium){
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(Dp(8F), Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_premium),
                            contentDescription = null,
                            modifier = Modifier.size(Dp(16F)),
                            tint = colorResource(id = R.color.text_gray_2)
                        )
                        Text(text = stringResource(R.string.txt_service_premium), style = TextAndPhotoHelpers.regular12())
                    }
                }else{
                    // An empty Text still measures one line of the regular12 style. Rows with and
                    // without the premium label so keep a similar height.
                    Text(text = "", style = TextAndPhotoHelpers.regular12())
                }
            }

            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.size(Dp(24F)),
                tint = Color.Black
            )
        }
        // The divider sits inside the clickable Column, so tapping it also triggers onClick.
        HorizontalLine(Modifier.padding(top = Dp(16F)), colorResource(R.color.gray_3))
    }
}
