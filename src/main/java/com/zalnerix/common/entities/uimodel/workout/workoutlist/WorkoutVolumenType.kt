package com.zalnerix.common.entities.uimodel.workout.workoutlist

import com.Zaltalin.TgApp.R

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

    /** Its name in the series editor's picker. */
    val resourceString: Int
        get() = when (this) {
            REPETITIONS -> R.string.txt_repetitions_label
            SECONDS -> R.string.txt_time_seconds
            MINUTES -> R.string.txt_time_minutes
            METERS -> R.string.txt_meters_label
            KILOMETERS -> R.string.txt_kilometers_label
            OTHER -> R.string.txt_other_label
        }

    companion object {
        fun getType(index: Int): WorkoutVolumenType = entries.getOrElse(index) { entries.first() }
    }
}
