package com.zalnerix.common.entities.uimodel.workout.workoutlist

/**
 * The workout destination values the app tells apart.
 */
enum class WorkoutDestination {
    BOOKING_WORKOUT,
    WORKOUT_ASSIGNED,
    WORKOUT_WITHOUT_LOCAL_SAVEABLE
}
