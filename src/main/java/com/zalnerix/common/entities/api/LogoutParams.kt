package com.zalnerix.common.entities.api

/**
 * Logout params as the server sends it.
 */
data class LogoutParams(
    val memberId: Int = 0,
    val centerId: String = "",
    val token: String = ""
)
