package com.zalnerix.common.entities.api

/**
 * The language the member switches the app to (LanguageDataSettings.code).
 */
data class ChangeLanguage(
    val codeLanguage: String = ""
)
