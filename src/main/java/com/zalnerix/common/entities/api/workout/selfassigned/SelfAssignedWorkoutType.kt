package com.zalnerix.common.entities.api.workout.selfassigned

/**
 * The self assigned workout type values the app tells apart.
 */
enum class SelfAssignedWorkoutType {
    PROGRAMS
}
