/*
 * Renders a scrollable detail screen for one booked activity: a top bar whose back action calls
 * closeActivity, a cropped network photo, the activity name, a gray card with the booking date,
 * start time and duration, and a two-tab section below. The only local state is selectedTab. The
 * tab row writes it, and it picks between a note input and a fixed details text. The booking date
 * is reformatted from year-month-day to day/month/year during composition, so a badly formed
 * dateProgram fails while the screen is being drawn.
 */
package activity.detail

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.ui2.BookingItemContent
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.BookedActivity
import app.brarovia.EditParameterType
import images.NetworkImage
import theme.textStyleBody
import theme.textStyleCaption
import theme.textStyleSection
import theme.textStyleSubtitle
import theme.textStyleTitle
import androidx.compose.material3.OutlinedTextField
import app.ui.ListDivider
import app.ui.TabRow
import app.ui.ToolbarConfig
import app.ui.TopBar
import androidx.compose.ui.graphics.Color
import java.text.SimpleDateFormat

/**
 * titleRowRes is the string resource shown as the card heading. tabColor is an ARGB value that is
 * wrapped in Color() for the tab row's container.
 */
@Composable
fun showBookedActivityDetail(
    @StringRes titleRowRes: Int,
    bookedActivity: BookedActivity,
    tabColor: Long,
    iconColor: Long,
    closeActivity: () -> Unit
) {
    // Index 0 is the observations tab and index 1 is details. It is held with remember, so it
    // survives recomposition but starts again at 0 whenever this composable re-enters composition.
    var selectedTab by remember { mutableStateOf(0) }
    // Each pair is a tab label and a flag passed to TabRow. The list order must match the branch
    // at the tab content below, where index 0 shows the note input.
    val tabTitles = listOf(
        Pair(stringResource(R.string.txt_observations_label), true),
        Pair(stringResource(R.string.txt_details), true),
    )
    // The whole column scrolls, so the image, card and tab content move together instead of only
    // the lower part scrolling.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
            .verticalScroll(rememberScrollState())
    ) {
        TopBar(
            ToolbarConfig(
                stringResource(R.string.txt_details),
                true,
                closeActivity,
                colorComponent = colorResource(R.color.white)
            )
        )
        // The photo has a fixed height of 204dp and crops to fill the full width, so images with
        // different aspect ratios all take the same space.
        NetworkImage(
            Modifier.fillMaxWidth().height(204.dp),
            bookedActivity.activityPhoto,
            5,
            ContentScale.Crop,
            contentDescription = ""
        )
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = bookedActivity.activityName,
            modifier = Modifier.padding(start = 16.dp, bottom = 32.dp),
            style = textStyleTitle()
        )
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(colorResource(R.color.gray)),
            content = {
                Column(
                    modifier = Modifier
                        .background(colorResource(R.color.gray), RectangleShape)
                        .padding(16.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = stringResource(titleRowRes),
                            modifier = Modifier.padding(bottom = 16.dp),
                            style = textStyleSubtitle()
                        )
                    }
                    ListDivider()
                    val date = bookedActivity.dateProgram
                    // Both formatters use the default locale and time zone. Because parse and
                    // format share the same zone, the calendar day does not shift between input
                    // and output.
                    val sdfGetDate = SimpleDateFormat("yyyy-MM-dd")
                    val sdfReturnDate = SimpleDateFormat("dd/MM/yyyy")
                    // parse throws ParseException if dateProgram does not begin with the
                    // year-month-day pattern. Nothing here catches it, so the exception escapes
                    // this composable.
                    val bookingDate = sdfGetDate.parse(date)
                    BookingItemContent(
                        modifier = Modifier.padding(top = 8.dp),
                        item = EditParameterType.DATE,
                        value = sdfReturnDate.format(bookingDate),
                    )

                    BookingItemContent(
                        modifier = Modifier.padding(top = 8.dp),
                        item = EditParameterType.HOUR,
                        value = bookedActivity.timeStart,
                    )
                    // duration is shown as its plain number plus a unit, so 45 becomes "45 min".
                    BookingItemContent(
                        modifier = Modifier.padding(top = 8.dp),
                        item = EditParameterType.DURATION,
                        value = bookedActivity.duration.toString() + " min"
                    )
                }
            }
        )
        Spacer(modifier = Modifier.height(32.dp))
        // The click callback receives the tab index and stores it. The state change triggers
        // recomposition, and that switches the content branch below.
        TabRow(
            listTabs = tabTitles,
            selectedIndex = selectedTab,
            containerColor = Color(tabColor),
            onClickTab = { item -> selectedTab = item }
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Only index 0 shows the note input. Every other index falls through to the details text.
        if (selectedTab == 0) {
            // update observation
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                Text(
                    text = stringResource(R.string.txt_your_note),
                    style = textStyleSection()
                )
                // The value is fixed to an empty string and each change is passed to a callback
                // that discards it, so whatever the user types never appears in the field.
                OutlinedTextField(
                    value = "",
                    onValueChange = NoOpStringConsumer,
                    modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                    enabled = true,
                    readOnly = false
                )
                Row(
                    modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.txt_max_characters_observations),
                        modifier = Modifier.padding(start = 8.dp),
                        style = textStyleCaption()
                    )
                    // As the last child with weight 1f, this spacer takes the rest of the row's
                    // width, which keeps the caption packed at the start.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        } else {
            // only text with no editable
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                Text(
                    text = stringResource(R.string.txt_details),
                    style = textStyleSection()
                )
                // This branch reads no field of bookedActivity. The same placeholder resource text
                // is shown for every activity.
                val noDescriptionText: String =
                    stringResource(R.string.txt_activity_not_description)
                Text(
                    text = noDescriptionText,
                    modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                    style = textStyleBody()
                )
            }
        }

        Spacer(modifier = Modifier.height(48.dp))
    }
}
