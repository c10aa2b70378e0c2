package com.zalnerix.common.entities.api

/**
 * Center contact data.
 */
data class CenterContactData(
    val typeContact: TypeContact? = null,
    val instagram: String = "",
    val facebook: String = "",
    val email: String = "",
    val lat: String = "",
    val lng: String = "",
    val name: String = "",
    val phoneNumber: Int = 0,
    val urlSite: String = ""
)
