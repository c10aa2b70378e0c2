/*
 * Handles picking an effort type with a title. It stores the type only when it differs from the
 * current one, looks up the picker values for that type and passes them with the title to
 * checkNumberInput. An EffortValidityUpdater built from the same states goes along with them.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import kotlin.jvm.internal.Lambda

class EffortTypeSelected(
        private val typeState: MutableState<WorkoutEffortType?>,
        private val checkedState: MutableState<Boolean>,
        private val visibleState: MutableState<Boolean>,
        private val valueState: MutableState<String?>,
        private val changedState: MutableState<Boolean>,
        private val effortType: WorkoutEffortType,
        private val label: String,
) : Lambda<Unit>(2), Function2<WorkoutEffortType, String, Unit> {
    override fun invoke(type: WorkoutEffortType, title: String) {
        when (type != typeState.getEffortValue()) {
            true -> typeState.value = type
        }
        val values = getEffortPickerValues(type)
        // The updater takes visibleState as its empty-check flag. This object's effortType and
        // label become the original type and value that it compares against.
        androidx.fragment.app.AppHelpers.checkNumberInput(
                values,
                title,
                EffortValidityUpdater(
                        checkedState,
                        visibleState,
                        valueState,
                        typeState,
                        changedState,
                        effortType,
                        label
                )
        )
    }
}
