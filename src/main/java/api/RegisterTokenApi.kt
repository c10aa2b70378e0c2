/*
 * Posts RegisterTokenData to the URL given; the Response gives the caller only the status, because
 * no body comes back.
 */
package api

import com.zalnerix.common.entities.api.RegisterTokenData
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface RegisterTokenApi {

    @POST
    fun registerToken(@Url url: String, @Body params: RegisterTokenData): Deferred<Response<Unit>>
}
