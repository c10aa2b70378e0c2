/*
 * Turns a distance result pair into a new form value and writes it back into the shared filter
 * state.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.program.SportDistanceType

class DistanceResultHandler(
    private val distanceType: SportDistanceType,
    private val filterState: MutableState<ActivityForm>
) : (Pair<Float?, Float?>) -> Unit {
    override fun invoke(result: Pair<Float?, Float?>){
        // Reads the current form first, then stores whatever applyDistance returns for the fixed
        // distance type.
        filterState.value = applyDistance(
            currentForm = filterState.value,
            distance = result,
            sportDistanceType = distanceType
        )

    }
}
