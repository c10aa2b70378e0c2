/*
 * Removes an activity from favorites optimistically: the schedule's favorite flag is cleared and
 * bookings refreshed before the repository call runs on the IO dispatcher, and a failed result
 * sets the flag back and refreshes again.
 */
package booking.viewmodel

import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteFavoriteActivityAction(private val viewModelRef: BookingDetailsViewModel, private val activityId: Int){
    suspend fun execute() {
        // Cleared before the repository call so the screen shows the change at once.
        viewModelRef.schedule = viewModelRef.schedule.copy(isFavorite = false)
        viewModelRef.refreshBookings()
        val resultRemoveFav = withContext(Dispatchers.IO) {
            viewModelRef.deleteFavoriteActivitiesRepository.deleteFavoriteActivities(
                activityId
            )
        }
        when (resultRemoveFav) {
            is Result.Success -> {
                // nothing to do
            }
            is Result.Failure -> {
                // restore the favorite flag when the removal failed
                viewModelRef.schedule = viewModelRef.schedule.copy(isFavorite = true)
                viewModelRef.refreshBookings()
            }
        }
    }


}
