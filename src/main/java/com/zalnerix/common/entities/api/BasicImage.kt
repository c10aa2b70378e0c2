package com.zalnerix.common.entities.api

/**
 * Basic image.
 */
data class BasicImage(
    val url: String? = null
)
