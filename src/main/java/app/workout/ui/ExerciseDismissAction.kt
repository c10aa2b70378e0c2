/*
 * Callback that closes a dialog and then reports the view model's current exercise to onSelect.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import app.workout.coroutines2.DetailExerciseEditableViewModel

private class ExerciseDismissAction(
    private val onSelect: (WorkoutExerciseItem) -> Unit,
    private val holder: DetailExerciseEditableViewModel,
    private val dialogVisible: MutableState<Boolean>
) : () -> Unit {
    /**
     * The flag is cleared first, so the dialog is already hidden when onSelect runs.
     */
    override fun invoke() { dialogVisible.value = false; onSelect(holder.exercise) }
}
