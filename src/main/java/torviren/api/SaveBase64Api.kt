package torviren.api

import com.zalnerix.common.entities.api.profile.SaveBase64Request
import com.zalnerix.common.entities.api.profile.SaveBase64Response
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * url is used as the request URL itself, resolved against the base URL.
 */
interface SaveBase64Api {
    @POST
    fun saveBase64(
        @Url url: String,
        @Body body: SaveBase64Request
    ): Deferred<String>

    @POST
    fun upload(
        @Url url: String,
        @Body body: SaveBase64Request
    ): Deferred<Response<SaveBase64Response>>
}
