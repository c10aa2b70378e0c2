/*
 * Binds one schedule to a selection callback, so invoking it reports that schedule's id.
 */
package booking.details

import com.zalnerix.common.entities.uimodel.booking.Schedule

internal class ScheduleClickHandler(
    private val onScheduleSelected: (Int) -> Unit,
    private val schedule: Schedule,

    ) : () -> Unit {
    override fun invoke() {
        onScheduleSelected(schedule.id)
    }
}
