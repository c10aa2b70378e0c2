/*
 * Handles events chosen from the exercise-in-super-serie option menu. Each call first launches
 * ScreenStateUpdate on the given scope. It then reads the exercise and the super serie from the
 * open menu option and dispatches on the event. Changing to simple deletes or unlinks the exercise
 * in the view model's scope. The two replace events go straight to the callbacks. Replacing inside
 * the super serie starts a selection whose result returns through SuperSerieResultHandler.
 */
package app.workout.ui

import androidx.lifecycle.viewModelScope
import app.workout.coroutines2.BlockViewModel
import app.workout.coroutines.DeleteSuperSerieExercise
import app.workout.coroutines.SelectExerciseInSuperSerie
import app.workout.coroutines.UnlinkSuperSerieExercise
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutPlatformType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import com.zalnerix.workout.utils.ExerciseEvent
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

/** onAction: exercise-in-superserie option menu action handler */
class WorkoutActionHandler3(
    private val scope: CoroutineScope,
    private val viewModel: BlockViewModel,
    private val onExerciseAction: (WorkoutExerciseItem?, WorkoutSuperSerieItem?) -> Unit,
    private val onSuperSerieAction: (WorkoutSuperSerieItem?, WorkoutExerciseItem?) -> Unit,
    private val screenState: ModalBottomSheetState,
    private val optionMenu: MutableState<ElementsToSheetModalOptions?>,
    private val onSuperSerieResult: (Pair<WorkoutBlockDetail, List<WorkoutBlockDetail>>, WorkoutSuperSerieItem?) -> Unit
) : (ExerciseEvent) -> Unit {
    override fun invoke(action: ExerciseEvent) {
        // This call is launched, not awaited, so the sheet update runs alongside the dispatch
        // below.
        scope.launch { ScreenStateUpdate(screenState) }
        // Precondition: the menu state must hold an ExerciseInSuperSerieOptionMenu, because any
        // other value, including null, makes this cast throw.
        val option = optionMenu.value as ElementsToSheetModalOptions.ExerciseInSuperSerieOptionMenu
        val exercise = option.exercise
        val superSerie = option.superSerie
        when (action) {
            ExerciseEvent.OPTION_CHANGE_TO_SIMPLE -> {
                val platformId = exercise.idWorkoutPlatform
                // Exercises whose platform type is N0T_INTEGRATION are deleted from the super
                // serie, and all others are unlinked.
                if (platformId == WorkoutPlatformType.N0T_INTEGRATION) {
                    // The view model's scope ties the change to the view model's lifetime rather
                    // than to the screen's scope.
                    viewModel.viewModelScope.launch {
                        DeleteSuperSerieExercise(viewModel, superSerie, exercise)
                    }
                } else {
                    viewModel.viewModelScope.launch {
                        UnlinkSuperSerieExercise(viewModel, superSerie, exercise)
                    }
                }
            }

            ExerciseEvent.OPTION_REPLACE_EXERCISE -> onExerciseAction(exercise, superSerie)
            // The argument order here is super serie first, the reverse of the line above.
            ExerciseEvent.OPTION_REPLACE_SUPERSERIE -> onSuperSerieAction(superSerie, exercise)
            ExerciseEvent.OPTION_REPLACE_EXERCISE_IN_SUPERSERIE -> {
                // The handler is built before launching, so the result carries this option's super
                // serie.
                val onResult = SuperSerieResultHandler(onSuperSerieResult, option)
                viewModel.viewModelScope.launch {
                    SelectExerciseInSuperSerie(onResult, exercise, superSerie)
                }
            }

            else -> Unit
        }
    }
}
