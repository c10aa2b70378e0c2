package com.zalnerix.common.entities.api

/**
 * A new password.
 */
data class Password(
    val password: String
)
