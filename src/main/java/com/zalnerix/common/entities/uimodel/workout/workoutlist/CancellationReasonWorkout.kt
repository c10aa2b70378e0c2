package com.zalnerix.common.entities.uimodel.workout.workoutlist

/**
 * The cancellation reason workout values the app tells apart.
 */
enum class CancellationReasonWorkout {
    BE_INJURED,
    LACK_OF_MATERIAL_OR_SPACE,
    NOT_SUITABLE_FOR_ME
}
