package com.zalnerix.common.entities.api

/** The body of a password change: the new password. */
data class Password(
    val password: String = ""
)
