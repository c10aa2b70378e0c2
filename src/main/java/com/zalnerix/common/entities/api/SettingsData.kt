package com.zalnerix.common.entities.api

import com.zalnerix.common.entities.api.register.Terms
import com.zalnerix.common.entities.api.reward.RewardsAppSetting

/**
 * The settings the server returns after login: the member's flags, the legal terms, the center's
 * settings and permissions, its time zone and regional formats.
 */
data class SettingsData(
    val memberPermission: MemberPermissionDataSettings = MemberPermissionDataSettings(),
    val terms: Terms = Terms(),
    val centerSettingAndPermission: CenterSettingAndPermissionDataSettings = CenterSettingAndPermissionDataSettings(),
    val timeZone: TimeZoneData = TimeZoneData(),
    val regionalConfiguration: RegionalConfigurationDataSettings = RegionalConfigurationDataSettings(),
    val language: LanguageDataSettings? = null,
    val notifications: NotificationsDataSettings = NotificationsDataSettings(),
    val rewardsAppSetting: RewardsAppSetting = RewardsAppSetting(),
    /** The member may book classes (the class detail then listens to the booking hub). */
    val canBook: Boolean = true,
    /** The center's corporate module: whether it is on and members may invite guests (the hub's guests row). */
    val corporateData: com.zalnerix.common.entities.api.acciona.CorporateDataDto = com.zalnerix.common.entities.api.acciona.CorporateDataDto()
)
