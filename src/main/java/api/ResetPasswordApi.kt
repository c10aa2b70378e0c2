/*
 * Posts ParamsResetPassword to the URL given; the Response holds only the status, because its body
 * is Unit.
 */
package api

import com.zalnerix.common.entities.api.ParamsResetPassword
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ResetPasswordApi {

    @POST
    fun resetPassword(@Url url: String, @Body params: ParamsResetPassword): Deferred<Response<Unit>>
}
