/*
 * Builds pieces of the service detail page inside a lazy list. ServiceDetailItem stacks the
 * description, the date strip and, when there are professionals, a sideways row of them, all on
 * white. ClassItemContent draws one time slot as a card whose label, colour and tap action all
 * follow from whether the member already holds it. Colours arrive as Long values and are wrapped
 * in Color here, and no state is kept: every tap goes straight out through a callback.
 */
package app.booking.services

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import booking.details.ServiceDateSection
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import com.zalnerix.common.entities.uimodel.services.SlotInTime
import com.zalnerix.common.entities.uimodel.services.StaffUI
import theme.bodyTextStyle
import theme.sectionTitleTextStyle

/**
 * The service's description, its date strip (a tapped day goes to [onTitleClick] as yyyy-MM-dd)
 * and the row of professionals the slots can be filtered by.
 */
@Composable
fun LazyItemScope.ServiceDetailItem(
    service: ServiceIntoCategoryDto,
    availableColor: Long,
    parentChanged: Boolean,
    onTitleClick: (String) -> Unit,
    staffList: List<StaffUI>?,
    onStaffClick: (String, Boolean) -> Unit
) {
    Column(Modifier.background(colorResource(R.color.white))) {
        // An empty description draws nothing, so the date strip then starts at the top with no gap
        // above it.
        if (service.description.isNotEmpty()) {
            Text(
                text = service.description,
                modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp),
                style = bodyTextStyle()
            )
        }
        // ServiceDateSection is invoked with this item's LazyItemScope, so the strip is drawn
        // within this Column, using the same available colour as the slot buttons.
        ServiceDateSection(true, Color(availableColor), onTitleClick).invoke(this@ServiceDetailItem)
        // Null and empty staff lists both hide the section title and the row entirely.
        if (!staffList.isNullOrEmpty()) {
            Text(
                text = stringResource(R.string.txt_tab_professionals),
                modifier = Modifier.padding(16.dp),
                style = sectionTitleTextStyle()
            )
            // StaffRowContent runs in the LazyRow's builder, so the professionals are laid out
            // sideways and scroll on their own.
            LazyRow(modifier = Modifier.padding(bottom = 16.dp)) {
                StaffRowContent(staffList, Color(availableColor), onStaffClick)
            }
        }
    }
}

/**
 * One slot: its time and professional, and the action it offers: book a free slot
 * ([onSlotSelected]) or cancel one the member holds (it has an idScheduleService, [onSlotBooked]).
 */
@Composable
fun ClassItemContent(
    slot: SlotInTime,
    availableColor: Long,
    bookedColor: Long,
    onSlotSelected: (SlotInTime) -> Unit,
    onSlotBooked: (SlotInTime) -> Unit
) {
    // This one flag decides the label, the button colour and which callback a tap fires.
    val booked = slot.idScheduleService != null
    // Modifier order matters: the first padding spaces the cards apart outside the clipped white
    // background, and the second pads the content inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(R.color.white))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the time and name all the width the button leaves, which pushes the
        // button to the row's end.
        Column(Modifier.weight(1f)) {
            Text(text = slot.timeSlot, style = sectionTitleTextStyle())
            Text(text = slot.staffName, style = bodyTextStyle())
        }
        // For example, idScheduleService = 42 gives the cancel label on bookedColor, and a tap
        // calls onSlotBooked(slot). A null value gives the book label on availableColor, and a tap
        // calls onSlotSelected(slot).
        Text(
            text = stringResource(if (booked) R.string.txt_cancel_appointment else R.string.txt_book_appointment),
            color = colorResource(R.color.white),
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color(if (booked) bookedColor else availableColor))
                .clickable { if (booked) onSlotBooked(slot) else onSlotSelected(slot) }
                .padding(horizontal = 12.dp, vertical = 6.dp)
        )
    }
}
