package com.zalnerix.common.entities.uimodel.workout.workoutlist

/**
 * Workout ui data.
 */
data class WorkoutUiData(
    val data: String = "",
    val urlImage: String = "",
    val name: String = "",
    val description: String = "",
    val details: List<WorkoutItem> = emptyList(),
    val isFavorite: Boolean = false,
    val isFinished: Boolean = false
)
