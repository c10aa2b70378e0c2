package com.zalnerix.common.entities.api.workout

/**
 * Workout block detail: one exercise of a workout as the server sends it.
 */
data class WorkoutBlockDetail(
    val id: String? = null,
    val idExercise: Int = -1,
    val name: String? = null,
    val order: Int = -1
)
