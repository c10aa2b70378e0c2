/*
 * Draws one bookable time slot as a card: a header row with the slot time and an optional credit
 * count, a staff line, a room line, and a booking button in the bottom-right corner.
 * bookingSlotCard builds the card and hands each detail line to iconLabel or labeledText, which
 * share the same row padding, 8 dp gap and bold 16 text style. The isBooked flag alone picks
 * between a cancel button and a reserve button, each wired to its own callback, and the card
 * itself is built with clickable set to false.
 */
package app.booking.ui

import androidx.compose.ui.platform.UiHelpers
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton
import cards.AppCard
import com.Zaltalin.TgApp.R
import images.UrlImage

/**
 * Holds no state of its own: every value and both click handlers come from the caller, so the card
 * shows the other button only when the caller passes a new isBooked value.
 */
@Composable
fun bookingSlotCard(
    modifier: Modifier = Modifier,
    timeSlot: String,
    credits: Int,
    staffName: String,
    staffTitle: String?,
    roomBooking: String,
    isBooked: Boolean,
    price: Color,
    bookedPrice: Color,
    onClickBook: () -> Unit,
    onClickCancelBooked: () -> Unit,
) {
    AppCard(
        modifier = modifier,
        clickable = false,
        elevation = 8
    ) {
        // The detail column and the button box are siblings in this Box, so the button is drawn
        // over the bottom-right of the column rather than getting its own row.
        Box(
            modifier = Modifier
                .background(colorResource(id = R.color.white))
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = timeSlot,
                        style = TextAndPhotoHelpers.medium16()
                    )
                    // A count of zero or less gives an empty string, but the Text stays in the
                    // row. For example, credits = 3 formats the credits string resource with 3,
                    // while credits = 0 shows nothing.
                    Text(
                        text = if (credits <= 0) "" else stringResource(id = R.string.txt_label_number_credits, credits),
                        style = TextAndPhotoHelpers.regular14().copy(fontWeight = FontWeight.Bold)
                    )
                }
                // Without a picture the staff name is shown next to a generic icon
                staffTitle?.let { labeledText(text = staffName, label = it) }
                    ?: iconLabel(text = staffName, iconRes = R.drawable.ic_monitor)
                iconLabel(text = roomBooking, iconRes = R.drawable.ic_location)
            }
            // Aligns against the outer Box, which pins the button to the card's bottom-right
            // corner inside the 16 dp padding.
            Box(modifier = Modifier.align(Alignment.BottomEnd)) {
                // price colours the button in both states, while bookedPrice is used only as the
                // content colour of the reserve button.
                if (isBooked) {
                    UiHelpers.SecondaryButton(
                        text = stringResource(id = R.string.txt_btn_canceled),
                        enabled = true,
                        color = price,
                        onClick = onClickCancelBooked
                    )
                } else {
                    PrimaryButton(
                        text = stringResource(id = R.string.txt_btn_reserve),
                        enabled = true,
                        backgroundColor = price,
                        contentColor = bookedPrice,
                        onClick = onClickBook
                    )
                }
            }
        }
    }
}

/**
 * Builds one detail line: a black-tinted drawable, an 8 dp gap, then bold text. contentDescription
 * is null, so the text alone describes the line.
 */
@Composable
fun iconLabel(text: String, iconRes: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .padding(top = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            tint = colorResource(id = R.color.black)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            style = TextAndPhotoHelpers.medium16().copy(fontWeight = FontWeight.Bold)
        )
    }
}

/**
 * Uses the same layout as iconLabel, but the leading element is a 20 dp circular image loaded with
 * the label string as its URL, and the row is inset a further 2 dp at the start.
 */
@Composable
fun labeledText(text: String, label: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .padding(top = 4.dp)
            .padding(start = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        UrlImage(
            modifier = Modifier
                .clip(CircleShape)
                .size(20.dp),
            url = label,
            cornerRadius = 5,
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            style = TextAndPhotoHelpers.medium16().copy(fontWeight = FontWeight.Bold)
        )
    }
}
