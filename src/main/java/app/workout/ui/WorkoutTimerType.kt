package app.workout.ui

import androidx.annotation.StringRes
import com.Zaltalin.TgApp.R

/**
 * Defines the type of timer to configure for a workout.
 */
enum class WorkoutTimerType(val value: Int, @param:StringRes val labelRes: Int) {
    CHRONOMETER(0, R.string.txt_chronometer),
    TIMER(1, R.string.txt_timer),
    INTERVALS(2, R.string.txt_intervals);

    companion object {
        /** Returns the type whose [value] matches, or [CHRONOMETER] when none does. */
        fun fromValue(value: Int): WorkoutTimerType = try {
            // first throws NoSuchElementException when nothing matches; the catch turns that into
            // CHRONOMETER, so 5 yields CHRONOMETER.
            values().first { it.value == value }
        } catch (e: Exception) {
            CHRONOMETER
        }
    }
}
