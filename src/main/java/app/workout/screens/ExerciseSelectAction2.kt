/*
 * Click action that turns an exercise item into its detail model and passes that model to the
 * selection callback.
 */
package app.workout.screens

import app.booking.workout.ExerciseDetailUiModel
import app.booking.workout.toExerciseDetail
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem

internal class ExerciseSelectAction(
    private val onExerciseSelected: (ExerciseDetailUiModel) -> Unit,
    private val item: WorkoutItem,
) : Function0<Unit> {

    override fun invoke() {
        // toExerciseDetail runs on every click rather than once at construction; an item that is
        // not a WorkoutExerciseItem makes the cast throw.
        onExerciseSelected((item as WorkoutExerciseItem).toExerciseDetail())
    }
}
