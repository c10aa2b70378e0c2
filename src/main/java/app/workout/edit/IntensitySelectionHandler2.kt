/*
 * Stores an incoming (flag, text) pair and recomputes enabledOutput, but first asks
 * WorkoutSetDialogs.getFlagValue about enabledState. When that returns true, the text is cleared
 * to null and expandedState is reset to false.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType

class IntensitySelectionHandler2(
    private val expandedState: MutableState<Boolean>,
    private val enabledState: MutableState<Boolean>,
    private val textState: MutableState<String?>,
    private val intensityState: MutableState<WorkoutIntensityType?>,
    private val enabledOutput: MutableState<Boolean>,
    private val intensityType: WorkoutIntensityType,
    private val text: String?
) : Function1<Pair<Boolean, String>, Unit> {
    override fun invoke(value: Pair<Boolean, String>) {
        val textStatus = value.first
        expandedState.value = textStatus
        val callback = WorkoutSetDialogs.getFlagValue(enabledState)
        // After this branch, textState is null and expandedState is false, so enabledOutput is
        // true unless text is also null and the intensity matches.
        if (callback) {
            textState.value = null
            expandedState.value = false
        } else {
            textState.value = value.second
        }
        // The rule is: not (text and intensity both unchanged) and not expanded; for example,
        // input (true, "8") with the flag false leaves expandedState true, so the result is false.
        val condition =
            !(text == textState.value && intensityState.value == intensityType) && !expandedState.value
        enabledOutput.value = condition
    }
}
