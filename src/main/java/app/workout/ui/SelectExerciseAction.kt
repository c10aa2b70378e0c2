/*
 * Click callback bound to one exercise item; invoking it stores that item in selectedExercise,
 * replacing any earlier selection.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

internal class SelectExerciseAction(
    private val selectedExercise: MutableState<WorkoutExerciseItem?>,
    private val item: WorkoutExerciseItem
) : () -> Unit {
    override fun invoke() {
        selectedExercise.value = item
    }
}
