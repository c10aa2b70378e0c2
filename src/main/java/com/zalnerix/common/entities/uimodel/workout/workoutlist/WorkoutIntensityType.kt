package com.zalnerix.common.entities.uimodel.workout.workoutlist

/**
 * The unit of a series' intensity. The id is its position in the picker; getType takes that
 * position.
 */
enum class WorkoutIntensityType(val idWorkoutIntensityType: Int) {
    KILOGRAMS(0);

    companion object {
        fun getType(index: Int): WorkoutIntensityType = entries.getOrElse(index) { entries.first() }
    }
}
