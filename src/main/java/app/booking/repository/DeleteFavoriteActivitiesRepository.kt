/*
 * Removes one favourite activity by its id through the service's delete call and reduces the
 * outcome to Result<Unit>.
 */
package app.booking.repository

import android.content.Context
import binding.ButtonBindingAdapters
import booking.api.DeleteBookingService
import com.Zaltalin.TgApp.R
import data.Result

class DeleteFavoriteActivitiesRepository(
    private val context: Context,
    private val deleteFavoriteActivitiesApi: DeleteBookingService
) {

    suspend fun deleteFavoriteActivities(
        favoriteActivityId: Int
    ): Result<Unit> {
        return try {
            val url =
                ButtonBindingAdapters.getUrl(context, R.string.url_base_booking) + context.resources.getString(
                    R.string.endpoint_delete_favorite_activities,
                    favoriteActivityId
                )

            // Awaiting surfaces any failure as an exception for the catch below. The returned
            // value is discarded, so success carries no data.
            deleteFavoriteActivitiesApi.deleteBooking(url).await()

            Result.Success(Unit)
        } catch (x: Exception) {
            Result.Failure(null, x)
        }
    }
}
