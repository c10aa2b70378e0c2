package com.zalnerix.common.entities.api.booking

/**
 * Staff.
 */
data class Staff(
    val idStaff: String = "",
    val urlPhoto: String = "",
    val name: String = "",
    val lastName: String = ""
)
