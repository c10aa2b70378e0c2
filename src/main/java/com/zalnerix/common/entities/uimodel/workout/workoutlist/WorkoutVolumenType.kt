package com.zalnerix.common.entities.uimodel.workout.workoutlist

/**
 * The unit of a series' volume. getType takes the position in the picker, which lists the
 * constants in this order.
 */
enum class WorkoutVolumenType(val idWorkoutVolumenType: Int) {
    REPETITIONS(1),
    SECONDS(2),
    MINUTES(3),
    METERS(4),
    KILOMETERS(5),
    OTHER(6);

    companion object {
        fun getType(index: Int): WorkoutVolumenType = entries.getOrElse(index) { entries.first() }
    }
}
