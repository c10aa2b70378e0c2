package com.zalnerix.common.entities.api

/**
 * A center (club) the member can pick or has picked.
 */
data class CentersData(
    val id: Int = 0,
    val name: String = "",
    val address: String? = null,
    val required2FA: Boolean = false
)
