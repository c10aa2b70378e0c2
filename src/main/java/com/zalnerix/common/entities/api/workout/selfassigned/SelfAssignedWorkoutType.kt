package com.zalnerix.common.entities.api.workout.selfassigned

/**
 * The self assigned workout type values the app tells apart; id is the server's type code.
 */
enum class SelfAssignedWorkoutType(val id: Int) {
    WORKOUTS(1),
    ROUTINES(2),
    PROGRAMS(3)
}
