package booking.viewmodel

import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AssignFavoriteActivityJob(
    private val viewModel: BookingDetailsViewModel,
    private val activityId: Int
) {

    // Updates the schedule before the request and reverts it if the request fails.
    suspend fun run() {
        // Emit at once so the UI shows it as bookable before the request returns.
        viewModel.schedule = viewModel.schedule.copy(isBookable = true)
        viewModel.emitState()

        // The repository call runs on the IO dispatcher, and run() suspends until it finishes.
        val result = withContext(Dispatchers.IO) {
            FavoriteActivityResultJob(viewModel, activityId).run()
        }

        // Only a Failure reverts the change; any other result leaves isBookable true.
        if (result is Result.Failure) {
            viewModel.schedule = viewModel.schedule.copy(isBookable = false)
            viewModel.emitState()
        }
    }

    private class FavoriteActivityResultJob(
        private val viewModel: BookingDetailsViewModel,
        private val activityId: Int,
    ) {
        suspend fun run() =
            viewModel.assignFavoriteActivitiesRepository.assign(activityId)
    }
}
