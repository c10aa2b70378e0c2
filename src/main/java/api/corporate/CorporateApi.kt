/*
 * Declares Retrofit calls for corporate code validation, sign-up, invitation listing and fetching
 * text; each takes its full target through @Url, so the caller supplies the whole path.
 */
package api.corporate

import com.zalnerix.common.entities.api.BasicValue
import com.zalnerix.common.entities.api.acciona.AccionaSignUpData
import com.zalnerix.common.entities.api.acciona.AccionaSignUpResponse
import com.zalnerix.common.entities.api.acciona.AccionaValidateCode
import com.zalnerix.common.entities.api.acciona.AccionaValidateCodeResponse
import com.zalnerix.common.entities.api.settings.UserInvitedCorporateDataList

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface CorporateApi {
    /**
     * Wrapped in Response, so the caller can read the status code and error body rather than only
     * the parsed result.
     */
    @POST
    fun validateCode(
        @Url url: String,
        @Body body: AccionaValidateCode
    ): Deferred<Response<AccionaValidateCodeResponse>>

    @POST
    fun postBasicValue(@Url url: String, @Body body: BasicValue): Deferred<Response<Unit>>

    @GET
    fun getCorporateInvitations(
        @Url url: String,
    ): Deferred<Response<UserInvitedCorporateDataList>>

    /**
     * Yields the parsed body directly, with no Response for the caller to inspect.
     */
    @POST
    fun signUp(
        @Url url: String,
        @Body body: AccionaSignUpData
    ): Deferred<AccionaSignUpResponse>

    @GET
    fun getText(@Url url: String): Deferred<String>
}
