package com.zalnerix.common.entities.uimodel.customapp

/**
 * Center tab customization: the tab's title and its sections.
 */
data class CenterTabCustomization(
    val name: String = "",
    val sections: List<CenterTabSection> = emptyList()
)
