/*
 * Runs when an intensity type is chosen together with optional text. It records the type, looks up
 * that type's input options from WorkoutSetDialogs, and hands the options and text to
 * AppHelpers.checkNumberInput. The check reports back through a new IntensitySelectionHandler2
 * built over the same states, so its result updates expandedState, textState and enabledOutput.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType

class IntensityTypeSelected(
    private val typeState: MutableState<WorkoutIntensityType?>,
    private val expandedState: MutableState<Boolean>,
    private val enabledState: MutableState<Boolean>,
    private val textState: MutableState<String?>,
    private val enabledOutput: MutableState<Boolean>,
    private val intensityType: WorkoutIntensityType,
    private val text: String?
) :
    Function2<WorkoutIntensityType, String?, Unit> {
    /**
     * The parameter text is the new input to check, while this.text is the starting text given to
     * the handler for its comparison.
     */
    override fun invoke(type: WorkoutIntensityType, text: String?) {
        // typeState is written before the check because it is also the handler's intensityState,
        // so the comparison with intensityType sees the new choice.
        typeState.value = type
        val workoutIntensityTypeItems = WorkoutSetDialogs.intensityInputOptions(type)
        androidx.fragment.app.AppHelpers.checkNumberInput(
            workoutIntensityTypeItems,
            text,
            IntensitySelectionHandler2(
                expandedState,
                enabledState,
                textState,
                typeState,
                enabledOutput,
                intensityType,
                this.text
            )
        )
    }

}
