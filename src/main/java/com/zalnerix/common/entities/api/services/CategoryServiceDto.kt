package com.zalnerix.common.entities.api.services

/**
 * A category of the center's services as the server sends it.
 */
data class CategoryServiceDto(
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val urlImage: String = "",
    /** The colour the category's card is marked with ("#RRGGBB"). */
    val color: String? = null
)
