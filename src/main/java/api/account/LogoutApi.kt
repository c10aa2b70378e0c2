/*
 * Posts LogoutParams to the URL given; the Response holds only the status, because its body is
 * Unit.
 */
package api.account

import com.zalnerix.common.entities.api.LogoutParams
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface LogoutApi {

    @POST
    fun logout(@Url url: String, @Body params: LogoutParams): Deferred<Response<Unit>>
}
