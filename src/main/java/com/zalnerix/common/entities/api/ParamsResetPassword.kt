package com.zalnerix.common.entities.api

/**
 * The e-mail to send the password reset to, and the app it comes from.
 */
data class ParamsResetPassword(
    val email: String,
    val idTgCustom: Long?
)
