package com.zalnerix.common.entities.api.authentication2fa

/**
 * Body of the second login step: the token of the account that asked for two-factor
 * authentication and the code of the member's authenticator app.
 */
data class Login2FARequest(
    val token: String,
    val code: String
)
