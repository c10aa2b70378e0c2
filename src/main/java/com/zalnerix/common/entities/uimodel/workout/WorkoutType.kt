package com.zalnerix.common.entities.uimodel.workout

/**
 * Workout type: a kind of self-assigned training (id is a SelfAssignedWorkoutType id) and its label.
 */
data class WorkoutType(
    val id: Int = 0,
    val name: String = ""
)
