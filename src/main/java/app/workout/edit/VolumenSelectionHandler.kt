/*
 * Takes a validation result as a (flag, text) pair and stores both parts in shared state. It then
 * decides whether the button is enabled. The button state depends on the stored validity flag and
 * on whether the name or the volume differs from the values first passed in.
 */
package app.workout.edit

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class VolumenSelectionHandler(
    val isValidState: MutableState<Boolean>,
    val nameState: MutableState<String>,
    val volumenState: MutableState<WorkoutVolumenType>,
    val buttonEnabledState: MutableState<Boolean>,
    val originalVolumen: WorkoutVolumenType,
    val originalName: String
) : Lambda<Unit>(1), Function1<Pair<Boolean, String>, Unit> {

    override fun invoke(pair: Pair<Boolean, String>) {

        val isValid = pair.first
        isValidState.value = isValid

        val name = pair.second
        nameState.value = name

        // Reads back the value just written, so currentName equals pair.second.
        val currentName = nameState.value
        val currentVolumen = volumenState.value

        // Example: original "5 km" with unchanged volume and text "5 km" gives sameValues true, so
        // enabled is false whatever the flag; text "6 km" makes sameValues false.
        val sameValues = originalName == currentName && currentVolumen == originalVolumen
        val enabled = sameValues.not() && isValidState.value.not()

        buttonEnabledState.value = enabled
    }
}
