package com.zalnerix.common.entities.api.login

/**
 * One member account returned by login: the member and the center it belongs to.
 */
data class Account(
    val token: String = "",
    val name: String = "",
    val photo: String? = null,
    val centerId: Int = 0,
    val centerName: String = "",
    val centerRequired2FA: Boolean = false,
    val isEnabled2FA: Boolean = false,
    val isDefaultAccount: Boolean = false
)
