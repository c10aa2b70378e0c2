/*
 * Draws one selectable professional as a fixed-width card with a round photo and a centred name.
 * The caller owns the selection and gets taps through onClick. The card's look changes with
 * isSelected only through its border colour.
 */
package staff

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import images.RemoteImage

/** A professional's card (photo and name); a selected card is framed in [backgroundColor]. */
@Composable
fun StaffCard(
    modifier: Modifier,
    backgroundColor: Color,
    name: String,
    urlPhoto: String?,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Clip comes before border and clickable, so the frame and the tap ripple follow the 8dp
    // rounded corners. The border is always 2dp and only transparent when not selected, so
    // selecting never moves the content. Padding comes after clickable, so the whole 88dp card
    // takes taps.
    Column(
        modifier = modifier
            .width(88.dp)
            .clip(RoundedCornerShape(8.dp))
            .border(2.dp, if (isSelected) backgroundColor else Color.Transparent, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 56dp round photo cropped to fill its circle; the gray_2 background is drawn behind it.
        RemoteImage(
            Modifier.size(56.dp).clip(CircleShape).background(colorResource(R.color.gray_2)),
            urlPhoto,
            contentScale = ContentScale.Crop
        )
        // The name sits 4dp under the photo, centred within the card's width.
        Text(text = name, modifier = Modifier.padding(top = 4.dp), textAlign = TextAlign.Center)
    }
}
