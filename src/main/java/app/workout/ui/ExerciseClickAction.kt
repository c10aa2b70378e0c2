/*
 * Closes a dialog and then hands the exercise currently held by the editable view model to a
 * caller-supplied click callback, making the action usable wherever a plain no-argument function
 * is expected.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import app.workout.coroutines2.DetailExerciseEditableViewModel
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

class ExerciseClickAction(
    private val dialogVisible: MutableState<Boolean>,
    private val state: DetailExerciseEditableViewModel,
    private val onItemClick: (WorkoutExerciseItem) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // The dialog flag is cleared before the callback runs, so the dialog is already closed
        // when the callback reacts.
        dialogVisible.value = false
        val selectedExercise = state.exercise
        onItemClick(selectedExercise)
    }
}
