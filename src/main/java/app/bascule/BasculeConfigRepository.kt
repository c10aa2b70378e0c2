package app.bascule

import com.google.gson.Gson
import preferences.BasculeConfigPreferences

/** The smart-scale settings of this device: whether a scale is set up (basculeSetting). */
class BasculeConfigRepository(val basculeSetting: BasculeConfigPreferences) {

    /** The flag that tells whether the member's scale profile is set up. */
    val scalePreference get() = basculeSetting

    /** The member's scale profile (height cm, birth date, gender, activity level); empty until saved. */
    fun getConfig(): BasculeConfig =
        basculeSetting.sharedPreferences.getString(CONFIG_KEY, null)
            ?.let { Gson().fromJson(it, BasculeConfig::class.java) } ?: BasculeConfig()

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

/** The person the scale weighs: gender 0 male, 1 female; activity level 1-4. */
data class BasculeConfig(
    val height: Int = 0,
    val birthdate: String? = null,
    val gender: Int = 0,
    val activityLevel: Int = 1,
)
