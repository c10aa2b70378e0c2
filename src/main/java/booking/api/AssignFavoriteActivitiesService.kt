/*
 * Retrofit endpoint that POSTs with no body to a URL given on each call and returns the assignment
 * result asynchronously.
 */
package booking.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.booking.AssignFavoriteActivitiesData
import retrofit2.http.POST
import retrofit2.http.Url

interface AssignFavoriteActivitiesService {
    @POST
    fun assignFavoriteActivities(
        @Url url: String
    ): Deferred<AssignFavoriteActivitiesData>
}
