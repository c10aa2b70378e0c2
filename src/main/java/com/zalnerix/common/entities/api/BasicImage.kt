package com.zalnerix.common.entities.api

/**
 * An image and its URL.
 */
data class BasicImage(
    val id: String? = null,
    val url: String? = null
)
