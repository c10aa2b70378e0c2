package com.zalnerix.common.entities.uimodel.workout

/**
 * Fitness objective.
 */
data class FitnessObjective(
    val id: Int = 0,
    val name: String = ""
)
