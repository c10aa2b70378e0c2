/*
 * Click action that wraps an exercise item as an exercise options menu entry and hands it to the
 * info callback.
 */
package app.workout.screens

import app.workout.menu.BlockOptionsMenu
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem

internal class ExerciseInfoAction(
    private val onExerciseInfoClicked: (BlockOptionsMenu) -> Unit,
    private val item: WorkoutItem,
) : Function0<Unit> {
    override fun invoke() {
        // The cast runs on each invoke, so a non-exercise item throws ClassCastException only when
        // clicked.
        onExerciseInfoClicked(BlockOptionsMenu.Exercise(item as WorkoutExerciseItem))
    }
}
