/*
 * Fetches the logged-in user's personal data from the members server, building the URL from the
 * base address and a user-id endpoint template, and wraps the awaited response or any exception in
 * a Result.
 */
package app.repository

import android.content.Context
import api.PersonalDataApi
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.PersonalData
import data.Result
import preferences.LoginPreferences
import preferences.SettingsPreferences

class PersonalDataRepository(
    private val context: Context,
    private val personalDataApi: PersonalDataApi,
    private val settingsPreferences: SettingsPreferences,
    private val loginPreferences: LoginPreferences
) {

    suspend fun getPersonalData(): Result<PersonalData> {
        try {
            val baseUrl = ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_members)
            // The user id is substituted into the endpoint's format placeholder before the base
            // URL is prepended.
            val endpoint = context.resources.getString(
                R.string.endpoint_get_personal_data, loginPreferences.getUserId()
            )
            val url = baseUrl + endpoint
            val response = personalDataApi.getPersonalData(
                url
            ).await()
            return Result.Success(response)

        } catch (e: Exception) {
            return Result.Failure(exception = e)
        }
    }

}
