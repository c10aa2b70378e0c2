package com.zalnerix.common.entities.api.authentication2fa

/**
 * The 6-digit code of the member's authenticator app, sent to confirm the two-factor setup.
 */
data class AuthCodeRequest(
    val code: String
)
