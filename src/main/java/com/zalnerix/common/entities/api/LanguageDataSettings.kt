package com.zalnerix.common.entities.api

/**
 * A language the app can be switched to.
 */
data class LanguageDataSettings(
    val code: String = "",
    val name: String = "",
    val isSelected: Boolean = false
)
