package api.video

import com.zalnerix.common.entities.api.chat.bookingvideocall.ScheduledVideoCallDataAccessDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * A booked video session (url_base_chat): joining it once its window is open, and cancelling
 * the booking. Retrofit interface bound in app.api.ApiModule.
 */
interface ScheduledVideoCallApi {

    @POST
    fun accessVideoCall(@Url url: String): Deferred<ScheduledVideoCallDataAccessDto>

    @DELETE
    fun cancelVideoCall(@Url url: String): Deferred<Response<Unit>>
}
