package com.zalnerix.common.entities.uimodel.workout.workoutlist

/**
 * The workout platform type values the app tells apart.
 */
enum class WorkoutPlatformType {
    N0T_INTEGRATION,
    UNKNOW_MACHINE
}
