package com.zalnerix.common.entities.api.acciona

/**
 * Acciona sign up data: the checked corporate e-mail with its hash and center, and the form.
 */
data class AccionaSignUpData(
    val corporateEmail: String,
    val hash: String,
    val publicToken: String,
    val name: String,
    val lastName: String,
    val sex: Int?,
    val birthDate: String?,
    val phonePrefix: String?,
    val phone: String,
    val email: String,
    val password: String
)
