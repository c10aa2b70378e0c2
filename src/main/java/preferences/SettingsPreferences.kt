package preferences

import android.content.Context

class SettingsPreferences(context: Context) : LocalPreferences(context, "SETTINGS_DATA_PREFERENCES") {
    val settingsKey = "SETTINGS_DATA"
    /** The center part of the settings on its own (the wallet button reads it). */
    val centerPermissionKey = "CENTER_SETTINGS_PERMISSION"
    val notificationsKey = "NOTIFICATIONS_ENABLED"
    val wantPollsKey = "WANT_POLLS"
    val personalDataKey = "PERSONAL_DATA"
    val corporateDataKey = "CORPORATE_DATA"
    val avatarKey = "AVATAR"
    val onBoardingShownKey = "ON_BOARDING_SHOWN"
}
