package com.zalnerix.common.entities.uimodel.customapp

/**
 * Home tab customization: the tab's title and its sections.
 */
data class HomeTabCustomization(
    val name: String = "",
    val sections: List<HomeTabSection> = emptyList()
)
