/*
 * Single-argument callback that forwards the chosen WorkoutEffortType to onEffortSelected,
 * together with the selectedEffort string captured when the handler was built.
 */
package app.workout.edit

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import kotlin.jvm.internal.Lambda

internal class EffortSelectedHandler(
    private val selectedEffort: String,
    private val onEffortSelected: (WorkoutEffortType, String) -> Unit,
) : Lambda<Unit>(1),
    Function1<WorkoutEffortType, Unit> {
    override fun invoke(it: WorkoutEffortType) {
        onEffortSelected(it, selectedEffort)
    }
}
