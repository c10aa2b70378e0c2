package com.zalnerix.common.entities.uimodel.training

import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.workout.Execution

/**
 * Workout details data.
 */
data class WorkoutDetailsData(
    val exercise: Exercise? = null,
    val workoutName: String = "",
    val executions: List<Execution> = emptyList(),
    val exercisesList: List<Any> = emptyList(),
    val title: String = "",
    val editable: Boolean = true,
    val showEditExercise: Boolean = false,
    val showTopExercise: Boolean = false
)
