package com.zalnerix.common.entities.api.login

/** Body of the login request; idTgCustom is the custom app the member logs in from. */
data class LoginParams(
    val username: String,
    val password: String,
    val idTgCustom: String
)

/** Body of a login from a "parameters" link. */
data class TokenLoginParams(
    val token: String,
    val appKey: String
)
