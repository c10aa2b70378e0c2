package com.zalnerix.common.entities.uimodel.workout

/**
 * Workout validate config: the state (and the reason of a cancelled one) of the exercise at a
 * position of the workout.
 */
class WorkoutValidateConfig(
    val position: Int = 0,
    val idStateExercise: Int = 1,
    val cancellationReason: String? = null
)
