/*
 * Handles the (flag, text) pair reported by a volume number check. It stores the pair in
 * expandedState and textState, then sets enabledState from the text, the selected volume type and
 * the flag.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

class VolumeFilterChangeHandler(
    private val expandedState: MutableState<Boolean>,
    private val textState: MutableState<String?>,
    private val volumeState: MutableState<WorkoutVolumenType?>,
    private val enabledState: MutableState<Boolean>,
    private val volumeType: WorkoutVolumenType,
    private val expectedText: String?
) : (Pair<Boolean, String>) -> Unit {
    override fun invoke(value: Pair<Boolean, String>) {
        expandedState.value = value.first
        // When getFlagValue reports true for the state just written, the text is kept and
        // the flag stays set.
        val callback = WorkoutSetDialogs.getFlagValue(expandedState)
        if (callback) {
            textState.value = value.second
            expandedState.value = value.first
        } else {
            textState.value = value.second
        }
        // For example, with expectedText "10" and a matching volumeType, text "12" and a false
        // flag give true, while text "10" gives false.
        val enabled =
            !(expectedText == textState.value && volumeState.value == volumeType) && WorkoutSetDialogs.getFlagValue(
                expandedState
            ).not()
        enabledState.value = enabled
    }

}
