package app.repository

import android.content.Context
import api.corporate.CorporateApi
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.acciona.AccionaSignUpData
import com.zalnerix.common.entities.api.acciona.AccionaSignUpResponse
import com.zalnerix.common.entities.api.acciona.AccionaValidateCode
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import com.zalnerix.common.entities.api.settings.UserInvitedCorporateData
import data.Result
import data.errorData
import retrofit2.HttpException

/**
 * The corporate sign-up: check a corporate e-mail (a code is mailed), verify the code, sign up;
 * a corporate member's invited guests and the link that invites them.
 */
class AccionaRepository(
    private val context: Context,
    private val corporateApi: CorporateApi
) {

    private fun url(endpoint: Int) =
        ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_members) + context.getString(endpoint)

    /** The server's status (200 when the code was sent, 429 after too many) and the e-mail's center. */
    suspend fun checkEmail(email: String): Result<Pair<Int, CenterRegisterInfo>> = try {
        val response = corporateApi.validateCode(url(R.string.endpoint_corporate_check_email), AccionaValidateCode(email)).await()
        Result.Success(Pair(response.code(), response.body()?.center ?: CenterRegisterInfo()))
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** The hash that lets the e-mail sign up at the center, when the code is the one mailed. */
    suspend fun verifyCode(code: Int, publicToken: String, email: String): Result<String> = try {
        val response = corporateApi.validateCode(
            url(R.string.endpoint_corporate_verify_code), AccionaValidateCode(email, code, publicToken)
        ).await()
        val hash = response.body()?.hash
        if (response.isSuccessful && hash != null) Result.Success(hash)
        else Result.Failure(error = errorData(response.errorBody()?.string()), exception = Throwable())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    suspend fun signUp(data: AccionaSignUpData): Result<AccionaSignUpResponse> = try {
        Result.Success(corporateApi.signUp(url(R.string.endpoint_corporate_sign_up), data).await())
    } catch (e: HttpException) {
        Result.Failure(error = errorData(e.response()?.errorBody()?.string()), exception = e)
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** The guests who signed up with the member's invitation link. */
    suspend fun getUserInvitedList(): Result<List<UserInvitedCorporateData>> = try {
        val response = corporateApi.getCorporateInvitations(url(R.string.endpoint_corporate_invitations)).await()
        val body = response.body()
        if (response.isSuccessful && body != null) Result.Success(body)
        else Result.Failure(error = errorData(response.errorBody()?.string()), exception = HttpException(response))
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** The member's invitation link (sign-up at the member's center as their guest). */
    suspend fun getUrlInvitation(): Result<String> = try {
        Result.Success(corporateApi.getText(url(R.string.endpoint_corporate_invitation_link)).await())
    } catch (e: HttpException) {
        Result.Failure(error = errorData(e.response()?.errorBody()?.string()), exception = e)
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }
}
