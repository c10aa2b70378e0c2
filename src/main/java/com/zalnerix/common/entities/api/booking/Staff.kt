package com.zalnerix.common.entities.api.booking

/**
 * Staff.
 */
data class Staff(
    val idStaff: Int = 0,
    val urlPhoto: String = "",
    val name: String = "",
    val lastName: String = ""
)
