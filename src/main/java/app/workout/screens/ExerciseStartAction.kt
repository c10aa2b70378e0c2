/*
 * Click handler that stores an exercise-start option in shared Compose state, then opens a modal
 * bottom sheet from a coroutine.
 */
package app.workout.screens

import androidx.compose.runtime.MutableState
import app.workout.blockoptions.MenuOption
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

private class ExerciseStartAction(
    private val item: WorkoutItem,
    private val scope: CoroutineScope,
    private val selectedExercise: MutableState<MenuOption>,
    private val listState: ModalBottomSheetState
) : Function0<Unit> {
    override fun invoke() {
        // The cast throws unless item is a WorkoutExerciseItem.
        selectedExercise.value = MenuOption.ExerciseStart(item as WorkoutExerciseItem)
        // show() suspends, so it runs in the given scope; the option is already stored before the
        // sheet is shown.
        scope.launch {
            PreviewLaunchCoroutine(listState)
        }
    }
}
