package com.zalnerix.common.entities.api.booking

/**
 * A member's avatar image and its URL.
 */
data class AvatarImage(
    val id: String? = null,
    val url: String? = null
)
