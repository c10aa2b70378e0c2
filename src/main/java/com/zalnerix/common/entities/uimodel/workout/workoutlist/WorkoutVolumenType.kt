package com.zalnerix.common.entities.uimodel.workout.workoutlist

/**
 * The unit of a series' volume. The id is its position in the picker, which lists the constants
 * in this order; getType takes that position.
 */
enum class WorkoutVolumenType(val idWorkoutVolumenType: Int) {
    REPETITIONS(0),
    SECONDS(1),
    MINUTES(2),
    METERS(3),
    KILOMETERS(4),
    OTHER(5);

    companion object {
        fun getType(index: Int): WorkoutVolumenType = entries.getOrElse(index) { entries.first() }
    }
}
