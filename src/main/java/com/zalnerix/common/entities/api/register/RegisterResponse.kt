package com.zalnerix.common.entities.api.register

import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem

/**
 * The server's answer to a sign-up: the new member's session, its account and the centers it may
 * enter.
 */
data class RegisterResponse(
    val idUser: Int = 0,
    val token: String = "",
    val codeLanguage: String = "",
    val signUpCenters: List<CentersToRegisterItem> = emptyList(),
    val account: com.zalnerix.common.entities.api.login.Account = com.zalnerix.common.entities.api.login.Account()
)

/** The personal data a sign-up form holds, kept as the member's personal data. */
fun RegisterData.toPersonalData() = com.zalnerix.common.entities.api.PersonalData(
    name = name,
    lastName = lastName,
    email = email,
    mobileNumber = mobileNumber
)
