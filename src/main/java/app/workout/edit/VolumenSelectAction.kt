/*
 * Applies a chosen option from a dropdown. It writes the option text to the shared name state and
 * closes the dropdown first. It then maps the option's position in items to a WorkoutVolumenType
 * and reports it. For example, name "Medium" in ["Low", "Medium", "High"] gives index 1, and the
 * type comes from getType(1).
 */
package app.workout.edit

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class VolumenSelectAction(
    val name: String,
    val onVolumenSelected: (WorkoutVolumenType) -> Unit,
    val items: List<String>,
    val nameState: MutableState<String>,
    val showDropdownState: MutableState<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {

        nameState.value = name
        showDropdownState.value = false

        // indexOf matches by equality and returns the first match, so duplicate entries map to the
        // earliest position.
        val idx = items.indexOf(name)
        val type = WorkoutVolumenType.getType(idx)
        onVolumenSelected(type)
    }
}
