package com.zalnerix.common.entities.uimodel.workout.workoutlist

import com.Zaltalin.TgApp.R

/**
 * The unit of a series' intensity. The id is its position in the picker; getType takes that
 * position.
 */
enum class WorkoutIntensityType(val idWorkoutIntensityType: Int) {
    KILOGRAMS(0);

    /** Its name in the series editor's picker. */
    val resourceString: Int get() = R.string.txt_kilograms_label

    companion object {
        fun getType(index: Int): WorkoutIntensityType = entries.getOrElse(index) { entries.first() }
    }
}
