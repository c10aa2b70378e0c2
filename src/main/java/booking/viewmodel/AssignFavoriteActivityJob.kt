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
        // Emit at once so the UI shows it as a favourite before the request returns.
        viewModel.schedule = viewModel.schedule.copy(isFavorite = true)
        viewModel.emitState()

        // The repository call runs on the IO dispatcher, and run() suspends until it finishes.
        val result = withContext(Dispatchers.IO) {
            FavoriteActivityResultJob(viewModel, activityId).run()
        }

        // Only a Failure reverts the change; any other result leaves isFavorite true.
        if (result is Result.Failure) {
            viewModel.schedule = viewModel.schedule.copy(isFavorite = false)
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
