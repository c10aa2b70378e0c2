package com.zalnerix.common.entities.api.obsalin

/**
 * Objective: a training aim the center's routine templates are grouped by, with its picture.
 */
data class Objective(
    val idObjective: Int = 0,
    val objective: String = "",
    val pictureUrl: String? = null
)
