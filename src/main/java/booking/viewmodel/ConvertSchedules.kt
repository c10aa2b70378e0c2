/*
 * Maps the given schedule DTOs, or the view model's schedules when null, through toSchedule.
 */
package booking.viewmodel

import com.zalnerix.common.entities.api.booking.ScheduleDto

class ConvertSchedules(private val schedules: List<ScheduleDto>?, private val viewModel: BookingResumeViewModel) {
    operator fun invoke() = (schedules ?: viewModel.schedules).map { it.toSchedule() }
}
