/*
 * Callback that passes the exercise held in the state to onSelect, reading it at call time.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

private class SelectedExerciseCallback(
    private val selectedExercise: MutableState<WorkoutExerciseItem?>,
    private val onSelect: (WorkoutExerciseItem) -> Unit
) : () -> Unit {
    /**
     * Does nothing while no exercise is selected.
     */
    override fun invoke() { selectedExercise.value?.let { onSelect(it) } }
}
