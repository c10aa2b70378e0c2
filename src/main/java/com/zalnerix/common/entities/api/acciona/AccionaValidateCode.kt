package com.zalnerix.common.entities.api.acciona

/**
 * Acciona validate code: a corporate e-mail asking for a sign-up code (code and publicToken null),
 * or the code the member received, with the public token of the e-mail's center.
 */
data class AccionaValidateCode(
    val email: String,
    val code: Int? = null,
    val publicToken: String? = null
)
