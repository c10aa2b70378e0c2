package com.zalnerix.common.entities.uimodel.workout.workoutlist

/**
 * How a series' effort is measured. getType takes the
 * position in the picker.
 */
enum class WorkoutEffortType(val idWorkoutEffortType: Int) {
    RATE_OF_PERCEIVE_EFFORT(0),
    REPS_IN_RESERVE(1),
    VELOCITY_LOSS(2),
    OTHER(3);


    companion object {
        fun getType(index: Int): WorkoutEffortType = entries.getOrElse(index) { entries.first() }
    }
}
