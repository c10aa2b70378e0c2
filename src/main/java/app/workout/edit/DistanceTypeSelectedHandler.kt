/*
 * Casts the picked value to SportDistanceType, which throws on null or any other type. It then
 * passes that type's distance options, the form's current value and a DistanceResultHandler on the
 * same state to AppHelpers.checkNumberInput.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import androidx.fragment.app.AppHelpers
import com.zalnerix.common.entities.uimodel.workout.program.SportDistanceType
import zt.ActivityForm

class DistanceTypeSelectedHandler(
    val selectedTypeState: MutableState<ActivityForm>
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val type = arg as SportDistanceType
        val options = distanceOptions(type)
        AppHelpers.checkNumberInput(options, formValue(selectedTypeState).currentValue, DistanceResultHandler(type, selectedTypeState))
    }
}
