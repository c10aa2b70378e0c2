/*
 * Takes a (flag, text) pair reported by a number-input check, stores the flag in expandedState and
 * the text in textState, and then recomputes enabledState from them.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType

class IntensitySelectionHandler(
    private val text: String?,
    private val intensityType: WorkoutIntensityType,
    private val expandedState: MutableState<Boolean>,
    private val textState: MutableState<String?>,
    private val intensityState: MutableState<WorkoutIntensityType?>,
    private val enabledState: MutableState<Boolean>
) :
    Function1<Pair<Boolean, String>, Unit> {
    override fun invoke(value: Pair<Boolean, String>) {
        expandedState.value = value.first
        textState.value = value.second
        // The result is false while expanded, or while both text and intensity match the starting
        // values; for example, with text "5" and type X, input (false, "6") gives true and (false,
        // "5") with intensityState X gives false.
        val enabled = (!(text == textState.value && intensityState.value == intensityType)
                ) && !expandedState.value
        enabledState.value = enabled
    }
}
