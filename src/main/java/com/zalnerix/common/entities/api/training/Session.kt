package com.zalnerix.common.entities.api.training

/**
 * A session of the member's routine: its week and day, and its exercises by part.
 */
data class Session(
    val idWorkoutHeader: Int = 0,
    val numberSession: Int = 0,
    val numberSessionWeek: Int = 0,
    val numberSessionDay: Int = 0,
    val warmUpPart: List<Exercise> = emptyList(),
    val mainPart: List<Exercise> = emptyList(),
    val calmDownPart: List<Exercise> = emptyList()
)
