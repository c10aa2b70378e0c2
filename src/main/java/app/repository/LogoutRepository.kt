/*
 * Ends the user's session in two separate steps: logout posts the member id, center id and device
 * token read from stored preferences to the logout endpoint and reports the outcome as a Result,
 * while clearSession empties each listed SharedPreferences store. Neither step calls the other, so
 * a caller wanting both should run logout first, because its parameters come from stored
 * preferences.
 */
package app.repository

import android.content.Context
import androidx.core.content.edit
import api.account.LogoutApi
import app.chat2.ChatAuthRepository
import app.preferences.AppPreferences
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.LogoutParams
import data.Result
import preferences.CenterPreferences
import preferences.DeviceTokenPreference
import preferences.LoginPreferences

class LogoutRepository(
    val context: Context,
    private val logoutApi: LogoutApi,
    private val loginPreferences: LoginPreferences,
    private val centerPreferences: CenterPreferences,
    private val preferencesUtils: AppPreferences,
    private val deviceTokenPreference: DeviceTokenPreference,
    val chatAuthRepository: ChatAuthRepository
) {

    /**
     * Llamada al API de cierre de sesión.
     */
    suspend fun logout(): Result<Unit> {
        try {
            val url = ButtonBindingAdapters.getBaseUrl(context, R.string.url_base) +
                    context.resources.getString(R.string.endpoint_logout)
            val params = LogoutParams(
                memberId = loginPreferences.getMemberId(),
                centerId = centerPreferences.getCenterId(),
                token = deviceTokenPreference.sharedPreferences
                    .getString(deviceTokenPreference.key, "") ?: ""
            )

            logoutApi.logout(url, params).await()
            return Result.Success(Unit)
        } catch (e: Exception) {
            // Any exception from building the request or awaiting it is returned as Failure
            // instead of being thrown.
            return Result.Failure(exception = e)
        }
    }

    fun clearSession() = clearAllPreferences()

    /**
     * Limpia todas las preferencias del usuario en SharedPreferences.
     */
    fun clearAllPreferences() {
        with(preferencesUtils) {
            // Each store is cleared in its own edit block, which by the KTX default applies
            // asynchronously; inside with, names defined on AppPreferences take precedence over
            // this class's properties of the same name.
            loginPreferences.sharedPreferences.edit { clear() }
            selectedCenterPreferences.sharedPreferences.edit { clear() }
            settingsPreferences.sharedPreferences.edit { clear() }
            infoMessagePreferences.sharedPreferences.edit { clear() }
            adsPreferences.sharedPreferences.edit { clear() }
            deviceTokenPreference.sharedPreferences.edit { clear() }
            basculeConfigPreferences.sharedPreferences.edit { clear() }
            braveVanPreferences.sharedPreferences.edit { clear() }
            tokenListPreferences.sharedPreferences.edit { clear() }
            faceRecognitionPreferences.sharedPreferences.edit { clear() }
            workoutPreferences.sharedPreferences.edit { clear() }
        }
    }
}
