package com.zalnerix.common.entities.api.customapp

import com.zalnerix.common.entities.api.CenterContactData
import com.zalnerix.common.entities.uimodel.customapp.CenterTabCustomization
import com.zalnerix.common.entities.uimodel.customapp.CenterTabSection
import com.zalnerix.common.entities.uimodel.customapp.HomeTabCustomization
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomization
import com.zalnerix.common.entities.uimodel.customapp.HomeTabSection
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments

/**
 * Custom app dto as the server sends it.
 */
data class CustomAppDto(
    val appearance: CustomAppAppearance? = null,
    val start: CustomAppStart? = null,
    val center: CustomAppCenter? = null,
    val profile: CustomAppProfile? = null,
    val chat: ChatCustomization? = null,
    val memberPermissions: CustomMemberPermission? = null,
    val urlExternalBooking: String? = null,
    val urlSecondaryExternalBooking: String? = null
)

/** The app's colours, as "#RRGGBB" strings. */
data class CustomAppAppearance(
    val primaryColor: String? = null,
    val buttonTextColor: String? = null,
    val secondaryColor: String? = null
)

/** The home tab's sections as the server orders them. */
data class CustomAppStart(
    val name: String = "",
    val sections: List<HomeTabSection> = emptyList()
)

/** The center tab's title, sections and the center's contacts. */
data class CustomAppCenter(
    val name: String = "",
    val sections: List<CenterTabSection> = emptyList(),
    val contacts: List<CenterContactData> = emptyList()
)

/** The profile tab's title and the health tests it lists. */
data class CustomAppProfile(
    val name: String = "",
    val healthTests: List<HealthTestArguments> = emptyList()
)

fun CustomAppStart.toHomeTabCustomization(): HomeTabCustomization = HomeTabCustomization(sections, name = name)

fun CustomAppCenter.toCenterTabCustomization(): CenterTabCustomization = CenterTabCustomization(name, sections)

fun CustomAppProfile.toProfileTabCustomization(): ProfileTabCustomization = ProfileTabCustomization(name)
