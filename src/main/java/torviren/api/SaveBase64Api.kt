package torviren.api

import com.zalnerix.common.entities.api.profile.SaveBase64Request
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * photoId is used as the request URL itself, resolved against the base URL.
 */
interface SaveBase64Api {
    @POST
    fun saveBase64(
        @Url photoId: String,
        @Body photoBase64: SaveBase64Request
    ): Deferred<String>
}
