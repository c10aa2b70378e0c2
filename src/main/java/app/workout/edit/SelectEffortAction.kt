/*
 * Handles picking an effort name: it stores the name as selected, collapses the menu and reports
 * the WorkoutEffortType for the name's index in effortNames.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType

class SelectEffortAction(
    val effortName: String,
    val onEffortSelected: (WorkoutEffortType) -> Unit,
    val effortNames: List<String>,
    val selectedEffort: MutableState<String>,
    val expanded: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        selectedEffort.value = effortName
        expanded.value = false
        // For names Low, Medium and High, picking Medium gives getType(1); a name missing from the
        // list gives getType(-1).
        val type = WorkoutEffortType.Companion.getType(this.effortNames.indexOf(effortName))
        onEffortSelected(type)
    }
}
