/*
 * Registers a device push token with the notifications server, sending an operating-system
 * description built from the stored app version and SDK level, plus an optional numeric id from
 * resources. Only an HTTP 200 response counts as success.
 */
package app.repository

import android.content.Context
import android.os.Build
import api.RegisterTokenApi
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegisterTokenData
import data.Result
import preferences.DeviceTokenPreference
import preferences.VersionPreferences
import retrofit2.HttpException

class RegisterTokenRepository(
    private val context: Context,
    private val registerTokenApi: RegisterTokenApi,
    private val registerFirebasePreference: DeviceTokenPreference,
    private val versionPreferences: VersionPreferences
) {

    suspend fun registerToken(token: String): Result<Unit> {
        return try {
            val url = "${ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_notifications)}${
                context.getString(
                    R.string.endpoint_register_token
                )
            }"
            val idTgCustomString = context.getString(R.string.idTgCustom)
            val appVersion = versionPreferences.sharedPreferences.getString(
                versionPreferences.key,
                ""
            )
                .orEmpty()
            // With a stored version 2.4.0 on SDK 34 this reads "android 2.4.0 (34)"; with no
            // stored version it becomes "android  (34)".
            val so =
                "android $appVersion (${Build.VERSION.SDK_INT})"

            val params = RegisterTokenData(
                token = token,
                so = so,
                idTgCustom = if (idTgCustomString.isBlank()) null else idTgCustomString.toInt()
            )

            val response = registerTokenApi.registerToken(url, params).await()
            if (response.code() == 200) {
                Result.Success(Unit)
            } else {
                // Other status codes, including other 2xx codes, fail with an empty Throwable that
                // carries no status detail.
                Result.Failure(exception = Throwable())
            }
        } catch (e: HttpException) {
            Result.Failure(exception = e)
        } catch (e: Exception) {
            Result.Failure(exception = e)

        }
    }
}
