/*
 * Retrofit endpoints that take full URLs via @Url and return Deferred results, the PUTs exposing
 * the raw Response and the history GET its parsed body.
 */
package notifications

import com.zalnerix.common.entities.api.notifications.NotificationsHistoryList
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Url

interface NotificationsApi {

    @PUT
    fun updateNotificationByUrl(@Url url: String): Deferred<Response<Unit>>

    @GET
    fun getNotificationsHistory(@Url url: String): Deferred<NotificationsHistoryList>

    @PUT
    fun updateStatusByUrl(@Url url: String): Deferred<Response<Unit>>
}
