/*
 * Renders one row of a lazy schedule list. It takes the schedule at index, turns its numeric state
 * into a label and a status color, and passes these with the schedule's own fields to
 * BookedResumeList. Clicks go through a ScheduleClickHandler built from the callback and that
 * schedule.
 */
package booking.details

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.assistant.ui.BookedResumeList
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.booking.Schedule

@Composable
fun LazyItemScope.ScheduleItemContent(
    schedules: List<Schedule>,
    isAssistant: Boolean,
    isReadOnly: Boolean,
    onScheduleClick: (Int) -> Unit,
    index: Int
) {
    // index must be within the bounds of schedules, otherwise this list access throws.
    val schedule = schedules[index]
    val modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
        .padding(top = 8.dp)
    val name = schedule.name
    val bandColor = schedule.bandColor
    val timeStart = schedule.timeStart
    val timeEnd = schedule.timeEnd
    val state = schedule.state
    // Label shown for the schedule's booking state
    val stateLabel = when (state) {
        1 ->
            if (isAssistant || (schedule.capacityAssistants - schedule.bookedPlaces <= 0) || schedule.isStreaming) {
                schedule.stateLabel
            } else {
                stringResource(
                    R.string.txt_remaining_places,
                    schedule.capacityAssistants - schedule.bookedPlaces
                )
            }
        3 -> stringResource(R.string.txt_reserved)
        5 -> stringResource(R.string.txt_can_book_soon_label)
        12 -> stringResource(R.string.txt_emitting)
        13 -> stringResource(R.string.txt_time_init_streaming, schedule.accessStartTime)
        14 -> stringResource(R.string.txt_waiting_list_label)
        // A queue position such as 4.0 is shown as 4 after toInt; with no position a generic
        // in-queue label is used.
        15 -> schedule.orderWaitQueue?.let {
            stringResource(R.string.txt_number_in_wait_queue, it.toInt())
        } ?: stringResource(R.string.txt_in_wait_queue)
        16 -> stringResource(R.string.txt_enabled_workout)
        else -> schedule.stateLabel
    }

    // Status color for the schedule's booking state, none for other states
    val statusColor = when (schedule.state) {
        // States without a color here, including 0, pass null as the status color.
        1, 14 -> colorResource(R.color.color_info_status)
        3, 12, 16 -> colorResource(R.color.status_green)
        // State 4 gets a color but no label of its own; its label comes from stateLabel.
        4 -> colorResource(R.color.color_cancel_status)
        15 -> colorResource(R.color.color_warning_status)
        else -> null
    }

    // Any nonzero state counts as new, even one with no color or custom label.
    val hasNewState = schedule.state != 0
    val isPremium = schedule.isPremium
    val isStreaming = schedule.isStreaming
    val isWorkout = schedule.isWorkout
    val assistantResume = schedule.assistantResume
    val bookedPlaces = schedule.bookedPlaces
    BookedResumeList(
        modifier,
        name,
        bandColor,
        timeStart,
        timeEnd,
        stateLabel,
        statusColor,
        hasNewState,
        isPremium,
        isStreaming,
        isWorkout,
        isReadOnly,
        assistantResume,
        bookedPlaces,
        ScheduleClickHandler(onScheduleClick, schedule),
        isAssistant
    )
}
