package com.zalnerix.common.entities.api.training

/** Moves one exercise of a routine session to another part (1 warm-up, 2 main part, 3 cool-down). */
data class MoveExerciseRequest(
    val idWorkoutHeader: Int,
    val idExerciseDetail: Int,
    val idPartWorkout: Int,
    val numberWeek: Int,
    val numberDay: Int
)

/** Finishes a routine session with the member's rating (Satisfaction id). */
data class FinishSessionRequest(
    val numberWeek: Int,
    val numberDay: Int,
    val isCompleted: Boolean,
    val satisfaction: Int
)
