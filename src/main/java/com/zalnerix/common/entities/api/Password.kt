package com.zalnerix.common.entities.api

/**
 * A new password.
 */
data class Password(
    val password: String,
    /** The password it replaces, when the member changes it from the settings. */
    val currentPassword: String? = null
)
