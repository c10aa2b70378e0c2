package com.zalnerix.common.entities.api.training.addreplace

/**
 * Sport.
 */
data class Sport(
    val name: String = "",
    val image: String = "",
    val id: Int = 0,
    val photo: String = ""
)
