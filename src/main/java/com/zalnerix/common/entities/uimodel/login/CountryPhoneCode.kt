package com.zalnerix.common.entities.uimodel.login

/**
 * Country phone code.
 */
data class CountryPhoneCode(
    val codeDial: String = "",
    val name: String = "",
    val countryCode: String = ""
)
