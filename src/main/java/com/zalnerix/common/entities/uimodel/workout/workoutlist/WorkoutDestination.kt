package com.zalnerix.common.entities.uimodel.workout.workoutlist

/**
 * The workout destination values the app tells apart; id is what the workout screens get as
 * their "destination" argument.
 */
enum class WorkoutDestination(val id: Int) {
    BOOKING_WORKOUT(0),
    WORKOUT_ASSIGNED(1),
    WORKOUT_WITHOUT_LOCAL_SAVEABLE(2);

    companion object {
        fun getType(id: Int?): WorkoutDestination? = entries.firstOrNull { it.id == id }
    }
}
