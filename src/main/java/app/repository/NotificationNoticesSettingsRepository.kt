/*
 * Tells the members server whether push notifications should be checked for the logged-in user:
 * the user id fills the endpoint template, the flag is wrapped in ParamsNotificationPush, and the
 * outcome of the awaited call is returned as a Result.
 */
package app.repository

import android.content.Context
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.ParamsNotificationPush
import data.Result
import preferences.LoginPreferences
import preferences.SettingsPreferences
import api.CheckNotificationApi
import binding.ButtonBindingAdapters

class NotificationNoticesSettingsRepository(
    private val context: Context,
    private val checkNotificationApi: CheckNotificationApi,
    val settingsPreferences: SettingsPreferences,
    private val loginPreferences: LoginPreferences
) {

    suspend fun checkNotification(checkNotification: Boolean): Result<Unit> {
        try {
            val baseUrl = ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_members)
            // The endpoint resource is a format string whose placeholder receives the user id.
            val endpoint = context.getString(
                R.string.endpoint_check_notification,
                loginPreferences.getUserId()
            )
            val url = baseUrl + endpoint
            val params = ParamsNotificationPush(checkNotification)
            checkNotificationApi
                .checkNotification(url, params)
                .await()

            return Result.Success(Unit)
        } catch (e: Exception) {
            // Exceptions are returned, not thrown.
            return Result.Failure(exception = e)
        }
    }

}
