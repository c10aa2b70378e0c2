package com.zalnerix.common.entities.uimodel.login

/**
 * Country phone code list.
 */
data class CountryPhoneCodeList(
    val name: String = ""
)
