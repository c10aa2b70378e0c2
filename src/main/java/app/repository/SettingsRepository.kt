package app.repository

import android.content.Context
import api.account.SettingsApi
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import com.google.gson.Gson
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.SettingsData
import data.Result
import preferences.SettingsPreferences

/**
 * The member's settings: loaded from the server after login and kept in the settings
 * preferences, where every screen reads them.
 */
class SettingsRepository(
    private val context: Context,
    private val settingsApi: SettingsApi,
    val settingsPreferences: SettingsPreferences
) {

    val colors = AppColors()

    suspend fun loadSettings(): Result<SettingsData> = try {
        val url = ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_members) +
                context.getString(R.string.endpoint_settings)
        val settings = settingsApi.getSettings(url).await()
        setSettingsData(settings)
        Result.Success(settings)
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    fun setSettingsData(settings: SettingsData) {
        settingsPreferences.sharedPreferences.edit()
            .putString(settingsPreferences.settingsKey, Gson().toJson(settings))
            .apply()
    }

    /** The stored settings; defaults while none were loaded. */
    fun getSettings(): SettingsData =
        settingsPreferences.sharedPreferences.getString(settingsPreferences.settingsKey, null)
            ?.let { Gson().fromJson(it, SettingsData::class.java) } ?: SettingsData()

    /** The center's unit labels (kilograms, centimetres, metres...), from the stored settings. */
    fun getUnitsConfig(): RegionalConfigurationDataSettings = getSettings().regionalConfiguration
}
