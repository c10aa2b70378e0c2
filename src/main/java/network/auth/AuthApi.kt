/*
 * Declares Retrofit calls for two-factor authentication, each taking its full URL at call time
 * through @Url instead of a fixed path. login2FA posts a Login2FARequest and returns the raw
 * Response wrapping LoginAccounts, so callers can inspect the status. getTotp fetches a
 * GenerateTOTPResponse, and validateAuthCode posts an AuthCodeRequest; each returns a Deferred
 * that must be awaited.
 */
package network.auth

import com.zalnerix.common.entities.api.authentication2fa.AuthCodeRequest
import com.zalnerix.common.entities.api.authentication2fa.GenerateTOTPResponse
import com.zalnerix.common.entities.api.authentication2fa.Login2FARequest
import com.zalnerix.common.entities.api.login.LoginAccounts
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface AuthApi {

    @POST
    fun login2FA(
        @Url url: String,
        @Body requestBody: Login2FARequest
    ): Deferred<Response<LoginAccounts>>

    @GET
    fun getTotp(
        @Url url: String
    ): Deferred<GenerateTOTPResponse>

    @POST
    fun validateAuthCode(
        @Url url: String,
        @Body requestBody: AuthCodeRequest
    ): Deferred<Unit>

}
