/*
 * Row click handler that sends a tapped exercise to one of two callbacks, depending on whether a
 * MultipleActionRequest is present.
 */
package app.workout.screens

import app.workout.coroutines2.MultipleActionRequest
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

class SuperSerieClick(
    private val superSerie: MultipleActionRequest?,
    private val onSuperSerieClick: (WorkoutExerciseItem, WorkoutSuperSerieItem) -> Unit,
    private val exercise: WorkoutExerciseItem,
    private val workoutItem: WorkoutItem,
    private val onItemClick: (WorkoutItem) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // With no request, the exercise and its parent go to onSuperSerieClick, and the cast
        // throws unless workoutItem is a WorkoutSuperSerieItem; otherwise the whole item goes to
        // onItemClick and the exercise is dropped.
        if (superSerie == null) {
            onSuperSerieClick(exercise, workoutItem as WorkoutSuperSerieItem)
        } else {
            onItemClick(workoutItem)
        }
    }
}
