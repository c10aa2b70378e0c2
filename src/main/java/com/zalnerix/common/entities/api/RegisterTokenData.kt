package com.zalnerix.common.entities.api

/**
 * Register token data.
 */
data class RegisterTokenData(
    val token: String = "",
    val so: String = "",
    val idTgCustom: Int? = null
)
