/*
 * Declares a Retrofit POST of a nullable QrAuthAccess body to a caller-supplied URL, giving a
 * Deferred Response with no body.
 */
package api.qr

import com.zalnerix.common.entities.api.qr.QrAuthAccess
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface QrAuthService {
    @POST
    fun postQrAuth(
        @Url url: String,
        @Body access: QrAuthAccess?
    ): Deferred<Response<Unit>>
}
