package com.zalnerix.common.entities.api

/**
 * The center part of the settings, saved as JSON under CENTER_SETTINGS_PERMISSION.
 */
data class CenterSettingAndPermissionDataSettings(
    val centerSetting: CenterSettingDataSettings = CenterSettingDataSettings(),
    val centerPermission: CenterPermissionDataSettings = CenterPermissionDataSettings()
)
