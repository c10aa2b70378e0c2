package com.zalnerix.common.entities.uimodel.customapp

/**
 * Home tab section.
 */
data class HomeTabSection(
    val name: String = "",
    val elements: List<Any> = emptyList(),
    val url: String = "",
    val cardTitle: String = "",
    val cardSubtitle: String = "",
    val text: String = ""
)
