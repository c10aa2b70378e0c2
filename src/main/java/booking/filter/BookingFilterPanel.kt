/*
 * Draws a vertically scrolling filter panel with up to two sections, one for group booking types
 * and one for activity types. Each section shows a header, a divider, and then one FilterRow per
 * map entry, with a divider after each row. The map values are the checked states, so the panel
 * keeps no state of its own. Each section passes its callback unchanged to every one of its rows.
 */
package booking.filter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.ActivityFilterType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.CalendarBookingType

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.ui.ListDivider as Divider
import components.FilterRow

@Composable
fun BookingFilterPanel(
    modifier: Modifier = Modifier,
    groups: Map<CalendarBookingType, Boolean>,
    activities: Map<ActivityFilterType, Boolean>,
    color: Color,
    highlightColor: Color,
    onClickGroup: (Boolean, Int) -> Unit,
    onClickActivity: (Boolean, Int) -> Unit
) {
    // rememberScrollState keeps the scroll position across recompositions, so re-rendering after a
    // toggle does not jump back to the top.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState())
    ) {
        // Leaves a fixed 32 dp gap above whichever section comes first.
        Spacer(modifier = Modifier.size(32.dp))
        // With an empty map the whole section is skipped, header and dividers included.
        if (groups.isNotEmpty()) {
            Column(
                modifier = Modifier.padding(horizontal = 24.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.txt_group),
                    modifier = Modifier.padding(bottom = 9.dp),
                    style = TextStyle(
                        fontWeight = FontWeight.Medium,
                        fontSize = 16.sp
                    )
                )
                Divider()
                // Rows follow the map's iteration order. Counting the divider under the header, n
                // entries produce n + 1 dividers.
                for ((groupBookingType, check) in groups) {
                    // The entry's Boolean sets the row's checked state, and the type's id becomes
                    // the row id.
                    FilterRow(
                        label = groupBookingType.name,
                        id = groupBookingType.id,
                        check = check,
                        color = color,
                        onCheckedChange = onClickGroup
                    )
                    Divider()
                }
            }
        }
        // The same rules apply to the activity section, which is checked separately from groups.
        if (activities.isNotEmpty()) {
            Column(
                modifier = Modifier.padding(horizontal = 24.dp)
            ) {
                // The 24 dp top padding always applies, even when the group section above it is
                // hidden.
                Text(
                    text = stringResource(id = R.string.txt_activities),
                    modifier = Modifier.padding(top = 24.dp, bottom = 9.dp),
                    style = TextStyle(
                        fontWeight = FontWeight.Medium,
                        fontSize = 16.sp
                    )
                )
                Divider()
                // Activity rows use idActivity as their row id.
                for ((activityFilterType, check) in activities) {
                    FilterRow(
                        label = activityFilterType.name,
                        id = activityFilterType.idActivity,
                        check = check,
                        color = color,
                        onCheckedChange = onClickActivity
                    )
                    Divider()
                }
            }

        }
        // Adds 105 dp of scrollable space after the last section, even when both sections are
        // empty.
        Spacer(modifier = Modifier.size(105.dp))
    }
}
