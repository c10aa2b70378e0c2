/*
 * Takes a validation pair of a flag and a text from an effort input and writes the error flag, the
 * text and the effort type into shared Compose states. It then recomputes whether the entry
 * differs from its original value and type. Blank or null text keeps the incoming flag, while text
 * under the perceived-effort type is also parsed and capped at 10.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import kotlin.jvm.internal.Lambda

class EffortInputValidator(
        private val originalValue: String,
        private val originalType: WorkoutEffortType,
        private val hasError: MutableState<Boolean>,
        private val valueState: MutableState<String?>,
        private val typeState: MutableState<WorkoutEffortType?>,
        private val changedState: MutableState<Boolean>,
) : Lambda<Unit>(1), Function1<Pair<Boolean, String?>, Unit> {
    override fun invoke(validation: Pair<Boolean, String?>) {
        val newValue = validation.second
        // Null, empty and whitespace-only text all take this branch, where no parsing is attempted
        // and a missing type falls back to REPS_IN_RESERVE.
        val shouldHighlight = newValue.isNullOrBlank()

        if (shouldHighlight) {
            hasError.setFlagValue(validation.first)
            valueState.value = newValue
            typeState.value = typeState.getEffortValue() ?: WorkoutEffortType.REPS_IN_RESERVE
        } else {
            try {
                val effortType = typeState.getEffortValue()

                // Perceived effort only accepts values up to 10
                if (effortType == WorkoutEffortType.RATE_OF_PERCEIVE_EFFORT) {
                    // For example, "12" sets the error and "7" keeps the incoming flag. "abc"
                    // throws NumberFormatException, which the catch below turns into an error.
                    // Text under other types is stored without parsing.
                    if (newValue!!.toInt() > 10) {
                        hasError.setFlagValue(true)
                        valueState.value = newValue
                        typeState.value = typeState.value ?: WorkoutEffortType.REPS_IN_RESERVE
                    } else {
                        hasError.setFlagValue(validation.first)
                        valueState.value = newValue
                    }
                } else {
                    hasError.setFlagValue(validation.first)
                    valueState.value = newValue
                }
            } catch (ex: Exception) {
                hasError.setFlagValue(true)
                valueState.value = newValue
                typeState.value = typeState.getEffortValue() ?: WorkoutEffortType.REPS_IN_RESERVE
            }
        }

        // This is true only when there is no error and either the value or the type has changed.
        // An original "8" with the type unchanged and a new "8" gives false.
        val hasChanged =
                (originalValue != valueState.value ||
                        typeState.getEffortValue() != originalType) &&
                        !hasError.value

        changedState.value = hasChanged
    }
}
