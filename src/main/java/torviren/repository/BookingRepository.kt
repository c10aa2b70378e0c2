package torviren.repository

import android.content.Context
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.authentication2fa.AuthCodeRequest
import com.zalnerix.common.entities.api.authentication2fa.GenerateTOTPResponse
import com.zalnerix.common.entities.api.authentication2fa.Login2FARequest
import com.zalnerix.common.entities.api.login.Account
import data.Result
import data.errorData
import network.auth.AuthApi
import preferences.TokenListPreferences

/**
 * Two-factor authentication: the second step of a login, where the member sends the code of their
 * authenticator app for the account that asked for it.
 */
class BookingRepository(
    private val context: Context,
    private val tokenListPreferences: TokenListPreferences,
    private val authApi: AuthApi
) {

    /**
     * Sends [code] for [account] (the account the first login step returned). The server answers
     * with the member's accounts; a refused code fails with the server's ErrorData.
     */
    suspend fun login2FA(account: Account, code: String): Result<List<Account>> = try {
        val response = authApi.login2FA(
            url(R.string.endpoint_login_2fa),
            Login2FARequest(token = account.token, code = code)
        ).await()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            Result.Success(body.accounts)
        } else {
            Result.Failure(error = errorData(response.errorBody()?.string()))
        }
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** The QR and manual code of a new two-factor secret for the logged-in member. */
    suspend fun getTOTP(): Result<GenerateTOTPResponse> = try {
        Result.Success(authApi.getTotp(url(R.string.endpoint_totp_generate)).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** Confirms the setup with [code] from the authenticator app; a refused code fails. */
    suspend fun validateCode(code: String): Result<Unit> = try {
        authApi.validateAuthCode(url(R.string.endpoint_totp_validate), AuthCodeRequest(code)).await()
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    private fun url(endpoint: Int) =
        ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_members) + context.getString(endpoint)

}
