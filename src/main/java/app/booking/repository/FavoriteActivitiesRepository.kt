/*
 * Loads the favourite activities from the booking service and passes the response through
 * unchanged inside a Result.
 */
package app.booking.repository

import android.content.Context
import binding.ButtonBindingAdapters
import booking.api.FavoriteActivitiesService
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.booking.FavoriteActivities
import data.Result

/**
 * Get the favorite activities
 */
class FavoriteActivitiesRepository(
    private val context: Context,
    private val favoriteActivitiesApi: FavoriteActivitiesService
) {

    suspend fun getFavoriteActivities(): Result<FavoriteActivities> {
        return try {
            val url =
                ButtonBindingAdapters.getUrl(context, R.string.url_base_booking) + context.resources.getString(R.string.endpoint_get_favorite_activities)
            val resultFavoriteActivities = favoriteActivitiesApi.getFavoriteActivities(url).await()
            // No filtering or mapping is applied. Any exception from building the URL or from the
            // call becomes a Failure with a null error.
            Result.Success(resultFavoriteActivities)
        } catch (x: Exception) {
            Result.Failure(null, x)
        }
    }
}
