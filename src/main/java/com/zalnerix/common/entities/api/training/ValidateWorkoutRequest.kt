package com.zalnerix.common.entities.api.training

/**
 * Marks one exercise of a routine session as done.
 */
data class ValidateWorkoutRequest(
    val idExerciseDetail: Int,
    val idPartWorkout: Int,
    val numberWeek: Int,
    val numberDay: Int
)
