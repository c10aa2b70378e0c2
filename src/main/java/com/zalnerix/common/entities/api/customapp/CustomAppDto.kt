package com.zalnerix.common.entities.api.customapp

import com.zalnerix.common.entities.uimodel.customapp.HomeTabCustomization
import com.zalnerix.common.entities.uimodel.customapp.HomeTabSection

/**
 * Custom app dto as the server sends it.
 */
data class CustomAppDto(
    val appearance: CustomAppAppearance? = null,
    val start: CustomAppStart? = null,
    val memberPermissions: CustomMemberPermission? = null
)

/** The app's colours, as "#RRGGBB" strings. */
data class CustomAppAppearance(
    val primaryColor: String? = null,
    val buttonTextColor: String? = null
)

/** The home tab's sections as the server orders them. */
data class CustomAppStart(
    val sections: List<HomeTabSection> = emptyList()
)

fun CustomAppStart.toHomeTabCustomization(): HomeTabCustomization = HomeTabCustomization(sections)
