package preferences

import android.content.Context

class SettingsPreferences(context: Context) : LocalPreferences(context, "SETTINGS_DATA_PREFERENCES") {
    val settingsKey = "SETTINGS_DATA"
    val notificationsKey = "NOTIFICATIONS_ENABLED"
    val wantPollsKey = "WANT_POLLS"
    val personalDataKey = "PERSONAL_DATA"
    val corporateDataKey = "CORPORATE_DATA"
    val avatarKey = "AVATAR"
    val onBoardingShownKey = "ON_BOARDING_SHOWN"
}
