package app.bascule

import com.google.gson.Gson
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import preferences.BasculeConfigPreferences
import java.time.LocalDate

/** The smart-scale settings of this device: whether a scale is set up (basculeSetting). */
class BasculeConfigRepository(val basculeSetting: BasculeConfigPreferences) {

    /** The flag that tells whether the member's scale profile is set up. */
    val scalePreference get() = basculeSetting

    /**
     * The member's scale profile (height, birth date, gender, activity level); until it is saved,
     * an empty one born today, for the member to fill in.
     */
    fun getConfig(): BasculeConfig =
        basculeSetting.sharedPreferences.getString(CONFIG_KEY, null)
            ?.let { Gson().fromJson(it, BasculeConfig::class.java) } ?: BasculeConfig(birthdate = LocalDate.now().toString())

    fun getBasculeConfig() = getConfig()

    fun currentUser() = getConfig()

    /** Keeps the scale profile and marks the scale as set up. */
    fun saveConfig(config: BasculeConfig) {
        basculeSetting.sharedPreferences.edit()
            .putString(CONFIG_KEY, Gson().toJson(config))
            .putBoolean(basculeSetting.key, true)
            .apply()
    }

    private companion object {
        const val CONFIG_KEY = "BASCULE_CONFIG"
    }
}
