/*
 * Handles a volume type choice. It stores the type in typeState, fetches that type's input options
 * from WorkoutSetDialogs, and sends them with the text to AppHelpers.checkNumberInput. A
 * VolumeFilterChangeHandler built over the same states handles the result.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

class VolumeTypeSelected(
    private val typeState: MutableState<WorkoutVolumenType?>,
    private val expandedState: MutableState<Boolean>,
    private val textState: MutableState<String?>,
    private val enabledState: MutableState<Boolean>,
    private val volumeType: WorkoutVolumenType,
    private val expectedText: String?
) : Function2<WorkoutVolumenType, String?, Unit> {
    override fun invoke(type: WorkoutVolumenType, text: String?) {
        // Written before the check because typeState is the handler's volumeState, so the
        // comparison with volumeType sees the new choice.
        typeState.value = type
        val workoutVolumenTypeItems = WorkoutSetDialogs.volumeInputOptions(type)
        androidx.fragment.app.AppHelpers.checkNumberInput(
            workoutVolumenTypeItems,
            text,
            VolumeFilterChangeHandler(expandedState, textState, typeState, enabledState, volumeType, expectedText)
        )
    }
}
