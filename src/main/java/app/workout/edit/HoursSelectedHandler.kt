/*
 * Converts a picked Duration into seconds on the current form, sets its display text, publishes
 * workoutState.value.copy() into the state and then closes the picker.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import ui.slider.Duration
import app.util.LocaleUtils
import app.workout.model.ActivityForm

class HoursSelectedHandler(
    val workoutState: MutableState<ActivityForm>,
    val dialogVisible: MutableState<Boolean>
) : Function1<Duration, Unit> {
    override operator fun invoke(hours: Duration) {
        val form = ActivityEditContent.currentForm(workoutState)
        val wholeHours = hours.hours
        // For 1 h 30 min 15 s this gives 1800 + 3600 + 15 = 5415.
        val totalSeconds = hours.minutes * 60 + (wholeHours * 60) * 60 + hours.seconds
        form.durationSeconds = totalSeconds
        // Zero seconds leaves durationText empty instead of formatting it.
        if (totalSeconds != 0) {
            form.durationText = LocaleUtils.formatDuration(totalSeconds)
        } else {
            form.durationText = ""
        }
        workoutState.value = workoutState.value.copy()
        dialogVisible.value = false
    }
}
