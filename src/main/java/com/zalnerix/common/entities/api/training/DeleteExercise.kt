package com.zalnerix.common.entities.api.training

/**
 * The exercise to remove from a session: its detail, workout header, part, week and day.
 */
data class DeleteExercise(
    val idExerciseDetail: Int,
    val idWorkoutHeader: Int,
    val idPartWorkout: Int,
    val numberWeek: Int,
    val numberDay: Int
)
