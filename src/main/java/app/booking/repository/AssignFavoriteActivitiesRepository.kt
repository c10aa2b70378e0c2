/*
 * Builds the URL for marking a favourite from the booking base URL and an endpoint string
 * formatted with the activity id. It calls the service and waits for the reply. Any Exception is
 * returned as a Failure with no data, instead of being thrown.
 */
package app.booking.repository

import android.content.Context
import binding.ButtonBindingAdapters
import booking.api.AssignFavoriteActivitiesService
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.booking.AssignFavoriteActivitiesData
import data.Result

/**
 * Marks an activity as one of the member's favourites.
 */
class AssignFavoriteActivitiesRepository(
    private val context: Context,
    private val assignFavoriteActivitiesApi: AssignFavoriteActivitiesService
) {
    suspend fun assign(activityId: Int): Result<AssignFavoriteActivitiesData> {
        return try {
            // If the endpoint resource has a format placeholder, activityId fills it; extra format
            // arguments are ignored.
            val url = ButtonBindingAdapters.getUrl(context, R.string.url_base_booking) +
                context.resources.getString(R.string.endpoint_assign_favorite_activities, activityId)
            Result.Success(assignFavoriteActivitiesApi.assignFavoriteActivities(url).await())
        } catch (x: Exception) {
            Result.Failure(null, x)
        }
    }
}
