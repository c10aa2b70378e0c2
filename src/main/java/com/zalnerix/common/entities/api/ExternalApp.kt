package com.zalnerix.common.entities.api

/**
 * External app.
 */
data class ExternalApp(
    val autologinUrl: String = "",
    val packageAndroid: String = ""
)
