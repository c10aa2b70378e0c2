/*
 * Sends push-notification params with a PUT to the given URL; only completion matters, because the
 * body is Unit.
 */
package api

import com.zalnerix.common.entities.api.ParamsNotificationPush
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

interface CheckNotificationApi {

    @PUT
    fun checkNotification(@Url url: String, @Body params: ParamsNotificationPush): Deferred<Unit>
}
