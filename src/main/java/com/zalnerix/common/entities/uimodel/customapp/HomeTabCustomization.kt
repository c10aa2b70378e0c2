package com.zalnerix.common.entities.uimodel.customapp

/**
 * Home tab customization.
 */
data class HomeTabCustomization(
    val sections: List<HomeTabSection> = emptyList(),
    val type: HomeTabCustomizationType? = null,
    val name: String = ""
)
