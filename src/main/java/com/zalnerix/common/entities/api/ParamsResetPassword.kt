package com.zalnerix.common.entities.api

/** The body of a password-reset request: the member's e-mail and the custom app's id, if any. */
data class ParamsResetPassword(
    val email: String = "",
    val idTgCustom: Long? = null
)
