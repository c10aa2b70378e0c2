package app.repository

import android.content.Context
import api.account.SettingsApi
import app.customapp.CustomAppRepository
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import com.google.gson.Gson
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.PersonalData
import com.zalnerix.common.entities.api.SettingsData
import data.Result
import data.errorData
import preferences.SettingsPreferences
import retrofit2.HttpException

/**
 * The member's settings: loaded from the server after login and kept in the settings
 * preferences, where every screen reads them.
 */
/** The rewards tutorial's state (SettingsRepository.getRewardsConfig). */
data class RewardsConfig(val isActiveTutorial: Boolean, val isTutorialDone: Boolean, val isActiveAmbassador: Boolean = false)

/** The corporate colours as ints, for the View screens (SettingsRepository.colorInfo). */
data class ColorInfo(val primaryColor: Int, val secondaryColor: Int)

/**
 * The app's primary colour, its secondary colour (drawn with the primary: a button's text on it, or
 * a light button with the primary's text), the accent (drawn on white) and the theme's name.
 */
class ThemeColors(private val primary: Int, private val secondary: Int, private val name: String, private val accent: Int = secondary) {
    fun primaryColor() = primary
    fun secondaryColor() = secondary
    fun accentColor() = accent
    fun label() = name
    /** The primary and secondary colours as the induction checklist reads them (appColors). */
    val mainColor get() = primary
    val secondaryColor get() = secondary
}

private const val REWARDS_TUTORIAL_DONE_KEY = "REWARDS_TUTORIAL_DONE"

class SettingsRepository(
    private val context: Context,
    private val settingsApi: SettingsApi,
    val settingsPreferences: SettingsPreferences,
    val customAppRepository: CustomAppRepository
) {

    val colors = AppColors()

    /** The app's colours as colour ints, and the theme's name, as the classic screens read them. */
    val theme get() = ThemeColors(
        customAppRepository.getPrimaryColorInt(),
        customAppRepository.getSecondaryColorInt(),
        if ((context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
            android.content.res.Configuration.UI_MODE_NIGHT_YES) "dark" else "light",
        customAppRepository.customAppDto?.appearance?.secondaryColor?.let { android.graphics.Color.parseColor(it) }
            ?: androidx.core.content.ContextCompat.getColor(context, R.color.corporate_color)
    )

    /** The app's colours as the induction checklist reads them. */
    val appColors get() = theme

    /** The theme's colours as the classic screens' data binding takes them (the weighing history). */
    val configSettings get() = androidx.databinding.ObservableField(theme)

    val colorInfo get() = ColorInfo(
        androidx.core.content.ContextCompat.getColor(context, R.color.corporate_color),
        androidx.core.content.ContextCompat.getColor(context, R.color.white)
    )

    /** The corporate colour as a colour int: tints the health tests' spinners and info snackbar. */
    val selectedIndex = kotlinx.coroutines.flow.MutableStateFlow(androidx.core.content.ContextCompat.getColor(context, R.color.corporate_color))

    suspend fun loadSettings(): Result<SettingsData> = try {
        val url = ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_members) +
                context.getString(R.string.endpoint_settings)
        val settings = settingsApi.getSettings(url).await()
        setSettingsData(settings)
        loadPersonalData()
        // The center's custom-app data (home's tabs and sections) comes with them, before home opens.
        runCatching { customAppRepository.updateCustomAppData() }
        Result.Success(settings)
    } catch (e: HttpException) {
        // A refusal carries the server's ErrorData (5317: the e-mail is not verified yet; its
        // screen names the member from her personal data).
        val error = errorData(e.response()?.errorBody()?.string())
        if (error?.code == 5317) loadPersonalData()
        Result.Failure(error = error, exception = e)
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    fun setSettingsData(settings: SettingsData) {
        settingsPreferences.sharedPreferences.edit()
            .putString(settingsPreferences.settingsKey, Gson().toJson(settings))
            .putString(settingsPreferences.centerPermissionKey, Gson().toJson(settings.centerSettingAndPermission))
            .putString(settingsPreferences.corporateDataKey, Gson().toJson(settings.corporateData))
            .apply()
    }

    /** Marks two-factor authentication as set up in the stored settings. */
    fun saveCodeSettings() {
        val settings = getSettings()
        setSettingsData(settings.copy(memberPermission = settings.memberPermission.copy(isEnabledTOTP2FA = true)))
    }

    /** The stored settings; defaults while none were loaded. */
    fun getSettings(): SettingsData =
        settingsPreferences.sharedPreferences.getString(settingsPreferences.settingsKey, null)
            ?.let { Gson().fromJson(it, SettingsData::class.java) } ?: SettingsData()

    /** The member's own flags: temporary password, two-factor and onboarding. */
    fun getUserInfo() = getSettings().memberPermission

    /** The settings holding the member's answers to the legal terms. */
    fun getLegalInfo(): SettingsData = getSettings()

    /** The center's settings and permissions. */
    fun getCenterInfo() = getSettings().centerSettingAndPermission

    fun getPermissions() = getCenterInfo()

    fun getTimeZone() = getSettings().timeZone

    /** The rewards tutorial: shown while the center has rewards for members, until the member went through it. */
    fun getRewardsConfig() = RewardsConfig(
        isActiveTutorial = getCenterInfo().centerPermission.isActiveRewardForMembers,
        isTutorialDone = settingsPreferences.sharedPreferences.getBoolean(REWARDS_TUTORIAL_DONE_KEY, false),
        isActiveAmbassador = getRewardsAppSetting().isActiveAmbassador
    )

    /** Marks the rewards tutorial as gone through. */
    fun checkTutorialSettings() {
        settingsPreferences.sharedPreferences.edit().putBoolean(REWARDS_TUTORIAL_DONE_KEY, true).apply()
    }

    fun getUnitsConfig() = getSettings().regionalConfiguration

    /** The name the workout screens read the units under. */
    fun getRegionalConfiguration() = getUnitsConfig()

    /** The name the diary tab reads the date format under. */
    fun getAppDate() = getUnitsConfig()

    /** The units and date format the center shows values in. */
    val units get() = getUnitsConfig()

    /** The center's time zone. */
    val timeZones get() = getTimeZone()

    /** The member's personal data (its height fills the weight form). */
    val user get() = getPersonalData()

    /** The center's rewards programme: poll points and the rewards tutorial. */
    fun getRewardsAppSetting() = getSettings().rewardsAppSetting

    /** The member's personal data kept beside the settings; defaults while none was saved. */
    fun getPersonalData(): PersonalData =
        settingsPreferences.sharedPreferences.getString(settingsPreferences.personalDataKey, null)
            ?.let { Gson().fromJson(it, PersonalData::class.java) } ?: PersonalData()
    /** The center's custom-app data: its colours and the member's custom permissions. */
    val customSettings get() = customAppRepository

    fun centerSettings() = getCenterInfo()

    fun memberSettings() = getSettings().memberPermission

    /** The app lock's state (the two-factor settings screens read it). */
    val authState get() = AuthState(settingsPreferences.sharedPreferences)

    /** The member's avatar picture, as the last avatar change stored it; null when none was. */
    fun getUserAvatarUrl(): String? =
        settingsPreferences.sharedPreferences.getString(settingsPreferences.avatarKey, null)

    /** The member has set up a public profile (its attendees' avatars show in a class detail). */
    fun isFeatureEnabled() = memberSettings().isSetupPublicProfile

    /** The currency the center's prices are shown in. */
    fun currency() = getUnitsConfig().currency

    /** After a new face photo: the member's settings and personal data afresh (the photo's address). */
    suspend fun uploadPhoto() {
        loadSettings()
    }

    /** The member's personal data from the server (PersonalDataRepository), kept beside the settings. */
    suspend fun loadPersonalData() {
        val result = org.koin.java.KoinJavaComponent.get<PersonalDataRepository>(PersonalDataRepository::class.java).getPersonalData()
        if (result is Result.Success) saveSettings(result.data)
    }

    /** Keeps the member's personal data beside the settings. */
    fun saveSettings(personalData: PersonalData) {
        settingsPreferences.sharedPreferences.edit()
            .putString(settingsPreferences.personalDataKey, Gson().toJson(personalData))
            .apply()
    }
}
