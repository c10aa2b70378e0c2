/*
 * Collects the three text inputs and their chosen types into a BraroViaResult for one workout id
 * and position, then passes it to onSave. Each text is trimmed, and each type is filled in only
 * when its text is not blank.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType
import kotlin.jvm.internal.Lambda

class WorkoutSetBuilder(
        private val workoutId: String,
        private val position: Int,
        private val onSave: Function1<BraroViaResult, Unit>,
        private val repsInput: MutableState<String?>,
        private val weightInput: MutableState<String?>,
        private val effortInput: MutableState<String?>,
        private val volumeState: MutableState<WorkoutVolumenType?>,
        private val intensityState: MutableState<WorkoutIntensityType?>,
        private val effortState: MutableState<WorkoutEffortType?>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {

        // A null input stays null, but a whitespace-only input becomes an empty string rather than
        // null. For example, "  " gives "" while " 12 " gives "12".
        val reps = repsInput.value?.trim()?.toString()
        val weight = weightInput.value?.trim()?.toString()
        val effortValue = effortInput.value?.trim()?.toString()

        // A type is only sent along with a non-blank value
        var volume: WorkoutVolumenType? = null
        if (!repsInput.value.isNullOrBlank()) {
            // When there is text but no type has been chosen, the value returned by getType(0) is
            // used. Blank text leaves the type null even if one was chosen.
            volume = volumeState.value ?: WorkoutVolumenType.getType(0)
        }

        var intensity: WorkoutIntensityType? = null

        if (!weightInput.value.isNullOrBlank()) {
            intensity = intensityState.value ?: WorkoutIntensityType.getType(0)
        }

        var effort: WorkoutEffortType? = null

        // The same rule applies here: a chosen effort type is dropped when the effort text is
        // blank.
        if (!effortInput.value.isNullOrBlank()) {
            effort = effortState.value ?: WorkoutEffortType.getType(0)
        }

        val resultModel =
                BraroViaResult(
                        workoutId = workoutId,
                        position = position,
                        repetitions = reps,
                        volumenType = volume,
                        weight = weight,
                        intensityType = intensity,
                        effortValue = effortValue,
                        effortType = effort
                )
        onSave(resultModel)
    }
}
