package com.zalnerix.common.entities.api.training

/**
 * Undoes the validation of one exercise of a routine session.
 */
data class CancelWorkout(
    val idWorkoutHeader: Int,
    val idPartWorkout: Int,
    val idExerciseDetail: Int
)
