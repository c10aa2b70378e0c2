/*
 * Retrofit GET that fetches the favourite activities from a URL the caller supplies, returned as a
 * coroutine Deferred.
 */
package booking.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.booking.FavoriteActivities
import retrofit2.http.GET
import retrofit2.http.Url

interface FavoriteActivitiesService {
    @GET
    fun getFavoriteActivities(
        @Url urlToGetData: String
    ): Deferred<FavoriteActivities>
}
