package com.zalnerix.common.entities.uimodel.customapp

/**
 * Center tab section.
 */
data class CenterTabSection(
    val sectionType: String = "",
    val targetUrl: String = "",
    val sectionId: Int = 0
)
