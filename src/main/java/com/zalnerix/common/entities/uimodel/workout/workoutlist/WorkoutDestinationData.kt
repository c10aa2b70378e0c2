package com.zalnerix.common.entities.uimodel.workout.workoutlist

/**
 * Workout destination data.
 */
data class WorkoutDestinationData(
    val workoutDestination: WorkoutDestination? = null,
    val workoutId: String = "",
    val sheduleId: Int = 0
)
