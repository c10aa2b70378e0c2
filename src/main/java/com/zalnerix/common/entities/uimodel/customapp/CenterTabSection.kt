package com.zalnerix.common.entities.uimodel.customapp

/**
 * Center tab section.
 */
data class CenterTabSection(
    val sectionType: CenterTabCustomizationType = CenterTabCustomizationType.BOOKING,
    val targetUrl: String = "",
    val sectionId: Int = 0
)
