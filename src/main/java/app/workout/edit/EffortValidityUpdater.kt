/*
 * Applies a validation pair to shared states. The flag goes to checkedState, and the text goes to
 * valueState unless emptyCheckState is set. changedState is recomputed afterwards.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import kotlin.jvm.internal.Lambda

class EffortValidityUpdater(
        private val checkedState: MutableState<Boolean>,
        private val emptyCheckState: MutableState<Boolean>,
        private val valueState: MutableState<String?>,
        private val typeState: MutableState<WorkoutEffortType?>,
        private val changedState: MutableState<Boolean>,
        private val originalType: WorkoutEffortType,
        private val originalValue: String,
) : Lambda<Unit>(1), Function1<Pair<Boolean, String?>, Unit> {
    override fun invoke(validation: Pair<Boolean, String?>) {
        checkedState.setFlagValue(validation.first)
        // When set, the value is cleared and the flag is reset. Because originalValue is a
        // non-null String, null always differs from it, so changedState ends up true.
        if (emptyCheckState.getFlagValue()) {
            valueState.value = null
            checkedState.value = false
        } else {
            valueState.value = validation.second
        }
        val hasChanged =
                (originalValue != valueState.value ||
                        typeState.getEffortValue() != originalType) &&
                        !checkedState.value
        changedState.value = hasChanged
    }
}
