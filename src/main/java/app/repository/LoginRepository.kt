package app.repository

import android.content.Context
import api.account.LoginApi
import com.Zaltalin.TgApp.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.MagicLinkLoginDto
import com.zalnerix.common.entities.api.login.Account
import com.zalnerix.common.entities.api.login.LoginParams
import com.zalnerix.common.entities.api.login.TokenLoginParams
import data.Result
import data.errorData
import kotlinx.coroutines.Deferred
import preferences.CenterPreferences
import preferences.DeviceTokenPreference
import preferences.LoginPreferences
import retrofit2.HttpException
import binding.ButtonBindingAdapters

/**
 * Logs the member in (password, link token or magic link) and keeps the chosen account's session.
 * A login answers with every account the member has; a refused one fails with the server's ErrorData.
 */
class LoginRepository(
    private val context: Context,
    private val loginApi: LoginApi,
    private val loginPreferences: LoginPreferences,
    private val centerPreferences: CenterPreferences,
    private val deviceTokenPreference: DeviceTokenPreference
) {

    suspend fun login(username: String, password: String): Result<List<Account>> = request {
        loginApi.login(
            url(R.string.endpoint_login),
            LoginParams(username, password, context.getString(R.string.idTgCustom))
        )
    }

    suspend fun loginWithToken(token: String, appKey: String): Result<List<Account>> = request {
        loginApi.loginWithToken(url(R.string.endpoint_login_token), TokenLoginParams(token, appKey))
    }

    suspend fun loginWithMagicLink(token: String): Result<List<Account>> = request {
        val deviceId = deviceTokenPreference.sharedPreferences.getString(deviceTokenPreference.key, "") ?: ""
        loginApi.loginWithMagicLink(url(R.string.endpoint_login_magic_link), MagicLinkLoginDto(token, deviceId))
    }

    /** The session's local store. */
    val localDataSource: LoginPreferences get() = loginPreferences

    fun getToken(): String = loginPreferences.getToken()

    /** The logged-in member's id; -1 while nobody is logged in. */
    fun getUserId(): Int = loginPreferences.getUserId()

    /** Keeps the session of the account the member enters with. */
    fun saveAccount(account: Account) {
        loginPreferences.sharedPreferences.edit()
            .putString(loginPreferences.tokenKey, account.token)
            .putInt(loginPreferences.userIdKey, account.idUser)
            .putString(loginPreferences.accountKey, Gson().toJson(account))
            .apply()
        centerPreferences.saveCenterId(account.centerId.toString())
    }

    /**
     * Keeps every account of a login, for the account selector; with several, the center tab's
     * account-change icon takes the member back to it (enterPermissionsScreenKey).
     */
    fun saveAccounts(accounts: List<Account>) {
        loginPreferences.sharedPreferences.edit()
            .putString(loginPreferences.accountsKey, Gson().toJson(accounts))
            .putBoolean(loginPreferences.enterPermissionsScreenKey, accounts.size > 1)
            .apply()
    }

    fun getAccounts(): List<Account> {
        val json = loginPreferences.sharedPreferences.getString(loginPreferences.accountsKey, null) ?: return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<Account>>() {}.type)
    }

    private fun url(endpoint: Int) =
        ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_members) + context.getString(endpoint)

    private suspend fun request(call: () -> Deferred<List<Account>>): Result<List<Account>> =
        try {
            Result.Success(call().await())
        } catch (e: HttpException) {
            Result.Failure(error = errorData(e.response()?.errorBody()?.string()), exception = e)
        } catch (e: Exception) {
            Result.Failure(exception = e)
        }

}
