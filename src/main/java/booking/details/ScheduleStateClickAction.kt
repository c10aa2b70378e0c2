package booking.details

import com.zalnerix.common.entities.uimodel.booking.Schedule

/**
 * Picks the callback by schedule.state. The state is read each time a click happens, not when this
 * object is constructed.
 */
internal class ScheduleStateClickAction(
    private val schedule: Schedule,
    private val onBookClick: () -> Unit,
    private val onCancelClick: () -> Unit,
    private val onUnknownState: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        // States 14 and 15 have their own callbacks; any other state is forwarded as is
        when (schedule.state) {
            14 -> onBookClick()
            15 -> onCancelClick()
            else -> onUnknownState(schedule.state)
        }
    }
}
