package com.zalnerix.common.entities.uimodel.workout.workoutlist

/**
 * The kinds of row in a workout list.
 */
enum class WorkoutItemType {
    EXERCISE,
    EXERCISE_IN_SUPERSERIE,
    SUPERSERIES,
    BLOCK
}
