package com.zalnerix.common.entities.api

/**
 * Personal data.
 */
data class PersonalData(
    val name: String = "",
    val lastName: String = "",
    val email: String = "",
    val mobileNumber: String = "",
    val birthdate: String? = null,
    val urlFacialRecognition: String? = null,
    val height: Double = 0.0
)
