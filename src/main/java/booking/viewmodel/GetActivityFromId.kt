/*
 * Looks up a schedule by id in the view model's schedules and hands the result to a callback.
 */
package booking.viewmodel

import com.zalnerix.common.entities.api.booking.ScheduleDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class GetActivityFromId(
    private val onScheduleFound: (ScheduleDto?) -> Unit, private val viewModel: BookingResumeViewModel,
    private val activityId: Int
) {
    /**
     * The search runs on Dispatchers.IO, and the callback then runs back on the caller's context.
     * It receives null when no schedule has that id.
     */
    suspend fun execute() {
        val internalFindSchedule = withContext(Dispatchers.IO) {
            FindScheduleById(viewModel, activityId).invoke()
        }
        onScheduleFound.invoke(internalFindSchedule)
    }


    private class FindScheduleById(
        private val viewModel: BookingResumeViewModel,
        private val activityId: Int
    ) {
        /**
         * Returns the first schedule whose id equals activityId.
         */
        operator fun invoke() = viewModel.schedules.find {
            (it.id == activityId)
        }
    }
}
