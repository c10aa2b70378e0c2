/*
 * Lays out a booking summary card as a full-width column. One row holds an optional staff half
 * (photo, name and a vertical divider) and a details half, which has a clock line for the time
 * label and a location line for the room. The column then ends with drawSeparator(). The staff
 * half exists only when staff is non-null; without it the details take the whole row. All three
 * texts share the bold medium16 style.
 */
package app.assistant.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import images.NetworkImage
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.booking.Staff
import app.ui.drawSeparator
import androidx.compose.ui.text.font.FontWeight

/**
 * Holds no state and takes no callbacks, so the card shows exactly the three values passed in, and
 * a null staff only removes the left half.
 */
@Composable
fun BookingCard(
    staff: Staff?,
    timeLabel: String,
    room: String
) {
    // Only top padding is set, so the space under the card comes from the row's 8dp bottom padding
    // and from whatever drawSeparator adds.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 24.dp)
    ) {

        // CenterVertically keeps the name, the 52dp divider and the two detail lines centred on
        // one another, whatever their heights.
        Row(
            modifier = Modifier.padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // With staff present, both halves carry weight 1f and split what the fixed 33dp
            // divider leaves (16 + 1 + 16). For example, 328dp of content width gives each half
            // 147.5dp.
            if (staff != null) {
                Row(
                    modifier = Modifier.weight(1f, fill = true),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // isNullOrBlank skips null and whitespace-only URLs alike, so the name then
                    // starts at the left edge instead of after a 56dp gap.
                    if (!staff.urlPhoto.isNullOrBlank()) {
                        // Modifier order matters here. The 16dp end padding sits outside the 40dp
                        // size, and clip comes after size, so only the 40dp image is cut to a
                        // circle, for 56dp of width in total.
                        NetworkImage(
                            Modifier
                                .padding(end = 16.dp)
                                .size(40.dp)
                                .clip(CircleShape),
                            staff.urlPhoto,
                            4,
                            ContentScale.Crop,
                            onError = null
                        )
                    }

                    // Joins first and last name with one space. fillMaxWidth takes whatever the
                    // photo leaves of this half, and long names stop at two lines with an
                    // ellipsis.
                    Text(
                        text = "${staff.name} ${staff.lastName}",
                        modifier = Modifier.fillMaxWidth(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextAndPhotoHelpers.medium16().copy(fontWeight = FontWeight.Bold)
                    )
                }

                // Vertical divider between the staff member and the booking details
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .height(52.dp)
                        .width(1.dp)
                        .background(colorResource(id = R.color.separator_card))
                )
            }

            // When staff is null this is the only weighted child, so it takes the full row width.
            Column(
                modifier = Modifier.weight(1f, fill = true),
                verticalArrangement = Arrangement.Center
            ) {

                Row(
                    modifier = Modifier.padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is decorative and has no content description. Its gray_8 tint is
                    // fixed and does not follow the text style.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_clock),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = colorResource(id = R.color.gray_8)
                    )
                    // Unlike the name and room texts, the time label sets no maxLines, so a long
                    // label wraps onto as many lines as it needs.
                    Text(
                        text = timeLabel,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 8.dp),
                        style = TextAndPhotoHelpers.medium16().copy(fontWeight = FontWeight.Bold)
                    )
                }

                Row(
                    modifier = Modifier.padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_location),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = colorResource(id = R.color.gray_8)
                    )
                    // The room is capped at two lines with an ellipsis, like the staff name.
                    Text(
                        text = room,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 8.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextAndPhotoHelpers.medium16().copy(fontWeight = FontWeight.Bold)
                    )
                }
            }
        }

        // Called after the row inside the outer column, so whatever it draws comes below the
        // booking details, within the 16dp side padding.
        drawSeparator()
    }


}
