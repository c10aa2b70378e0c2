package signup

import android.content.Context
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.RegisterResponse
import com.zalnerix.common.entities.api.register.centers.CentersToRegister
import data.Result
import data.errorData
import kotlinx.coroutines.Deferred
import retrofit2.HttpException

/**
 * Sign-up of a new member: the centers open to sign-up, the check that an e-mail is free, the
 * sign-up itself and the verification e-mail.
 * A refused call fails with the server's ErrorData.
 */
class SignUpRepository(
    private val context: Context,
    private val signUpApi: SignUpApi
) {

    suspend fun getCentersToRegister(): Result<CentersToRegister> = request {
        signUpApi.getCentersToRegister(url(R.string.endpoint_centers_to_register))
    }

    suspend fun validateEmail(email: String, language: String): Result<Unit> = request {
        signUpApi.validateEmail(
            url(R.string.endpoint_validate_email),
            mapOf("email" to email, "language" to language)
        )
    }

    /** Sends the signed-in member the e-mail that verifies their address again. */
    suspend fun sendNewEmail(): Result<Unit> = request {
        signUpApi.sendNewEmail(url(R.string.endpoint_resend_verify_email))
    }

    /** Creates the member at the center whose public token is given; answers with its session. */
    suspend fun register(registerData: RegisterData, publicToken: String): Result<RegisterResponse> = request {
        signUpApi.register(url(R.string.endpoint_register), publicToken, registerData)
    }

    private fun url(endpoint: Int) =
        ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_members) + context.getString(endpoint)

    private suspend fun <T> request(call: () -> Deferred<T>): Result<T> =
        try {
            Result.Success(call().await())
        } catch (e: HttpException) {
            Result.Failure(error = errorData(e.response()?.errorBody()?.string()), exception = e)
        } catch (e: Exception) {
            Result.Failure(exception = e)
        }

}
