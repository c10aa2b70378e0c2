package com.zalnerix.common.entities.api.obsalin

/**
 * Template.
 */
data class Template(
    val id: Int = 0,
    val description: String? = null
)
