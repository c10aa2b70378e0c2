package com.zalnerix.common.entities.uimodel.workout.workoutlist

import com.Zaltalin.TgApp.R

/**
 * How a series' effort is measured. getType takes the
 * position in the picker.
 */
enum class WorkoutEffortType(val idWorkoutEffortType: Int) {
    RATE_OF_PERCEIVE_EFFORT(0),
    REPS_IN_RESERVE(1),
    VELOCITY_LOSS(2),
    OTHER(3);


    /** Its name in the series editor's picker. */
    val resourceString: Int
        get() = when (this) {
            RATE_OF_PERCEIVE_EFFORT -> R.string.txt_effort_rpe
            REPS_IN_RESERVE -> R.string.txt_effort_rir
            VELOCITY_LOSS -> R.string.txt_effort_velocity_loss
            OTHER -> R.string.txt_other_label
        }

    companion object {
        fun getType(index: Int): WorkoutEffortType = entries.getOrElse(index) { entries.first() }
    }
}
