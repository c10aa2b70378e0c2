package com.zalnerix.common.entities.uimodel.customapp

/**
 * A section of the home tab: its name, its card (image, title, subtitle) and its elements.
 */
data class HomeTabSection(
    val name: String = "",
    val type: HomeTabCustomizationType? = null,
    val image: com.zalnerix.common.entities.api.BasicImage? = null,
    val url: String? = null,
    val cardTitle: String = "",
    val cardSubtitle: String = "",
    val text: String? = null,
    val elements: List<HomeSectionElements> = emptyList()
)
