package com.zalnerix.common.entities.api.login

/**
 * One member account returned by login: the member, and the center the account is used in.
 */
data class Account(
    val idUser: Int = 0,
    val name: String = "",
    val photo: String? = null,
    val token: String = "",
    val centerId: Int = 0,
    val centerName: String = "",
    val centerRequired2FA: Boolean = false,
    val codeLanguage: String = "",
    val isDefaultAccount: Boolean = false,
    val isEnabled2FA: Boolean = false,
    val isDeviceBlocked: Boolean = false
) {
    /** How the member joined: 2 when signed up in the app itself (such an account may delete itself). */
    var signupType: Int = 0

    /** The member's e-mail. */
    var email: String = ""
}
