/*
 * Draws one history entry as a rounded, clickable gray card. On the left, the date sits above the
 * hour; the value text follows, right-aligned; an options icon button ends the row. A tap on the
 * card body calls onNavToDetail, while the icon button calls onOptionsClick, so the two actions
 * are separate. The caller supplies all texts, the icon tint and both callbacks.
 */
package app.health

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

@Composable
fun HistoryItem(
    modifier: Modifier = Modifier,
    dateText: String,
    hourText: String,
    valueText: String,
    tint: ULong,
    onOptionsClick: () -> Unit,
    onNavToDetail: () -> Unit
) {
    // The caller's modifier goes only on this outer Row, so spacing between entries in a list is
    // set from outside.
    Row(
        modifier = modifier
    ) {
        // Modifier order matters. The background draws its own rounded shape. The clip comes
        // before clickable, so the touch ripple stays inside the rounded corners. The padding
        // comes after clickable, so the padded edges still respond to taps.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.gray_2_old), RoundedCornerShape(6.dp))
                .clip(RoundedCornerShape(6.dp))
                .clickable(onClick = onNavToDetail)
                .padding(horizontal = 16.dp)
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weights 0.53 and 0.47 split the width left after the IconButton is measured,
                // so the date column and value text keep this ratio on any screen width.
                Column(
                    modifier = Modifier.weight(0.53f),
                    verticalArrangement = Arrangement.Center
                ){
                    Text(
                        text = dateText,
                        modifier = Modifier.padding(start = 11.dp, top = 10.dp, bottom = 6.dp),
                        style = TextAndPhotoHelpers.bold20()
                    )
                    Text(
                        text = hourText,
                        modifier = Modifier.padding(start = 11.dp, end = 8.dp, bottom = 9.dp),
                        style = TextAndPhotoHelpers.medium16()
                    )
                }
                // With weight and TextAlign.End, the value ends just before the options button.
                Text(
                    text = valueText,
                    modifier = Modifier.weight(0.47f),
                    textAlign = TextAlign.End,
                    style = TextAndPhotoHelpers.medium16()
                )
                // As the inner clickable element, this button handles its own taps, so pressing it
                // does not trigger the card's onNavToDetail.
                IconButton(onClick = onOptionsClick) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_more_horz),
                        contentDescription = "Delete",
                        modifier = Modifier.size(24.dp),
                        tint = Color(tint)
                    )
                }
            }
        }
    }
}
