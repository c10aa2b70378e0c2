package com.zalnerix.common.entities.uimodel.workout.workoutlist

/**
 * The unit of a series' intensity. getType takes the position in the picker.
 */
enum class WorkoutIntensityType(val idWorkoutIntensityType: Int) {
    KILOGRAMS(1);

    companion object {
        fun getType(index: Int): WorkoutIntensityType = entries.getOrElse(index) { entries.first() }
    }
}
