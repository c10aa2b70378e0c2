/*
 * Menu handler for one exercise inside a super-series: each call sends MenuOption.ExerciseSelected
 * with the exercise and its parent item to onSelect.
 */
package app.workout.screens

import app.workout.blockoptions.MenuOption
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

class ExerciseSelectAction(
    private val onSelect: (MenuOption) -> Unit,
    private val item: WorkoutItem,
    private val exercise: WorkoutExerciseItem
) : Function0<Unit> {
    override fun invoke() {
        // The cast throws unless item is a WorkoutSuperSerieItem.
        onSelect(MenuOption.ExerciseSelected(exercise, item as WorkoutSuperSerieItem))
    }
}
