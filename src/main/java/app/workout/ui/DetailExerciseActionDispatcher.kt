/*
 * Turns each ExerciseEvent into a new coroutine in the given scope that runs
 * DetailExerciseActionCoroutine with the stored sheet state, callbacks and shared MutableStates.
 * Because this class is a function type, it can be passed straight in as an event handler.
 */
package app.workout.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.workout.edit.BraroViaConfig
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DetailExerciseActionDispatcher(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onClickBraroVia: (WorkoutSeries) -> Unit,
    private val workoutDetailState: DetailExerciseEditableViewModel,
    private val onClickEditReplace: (String, String) -> Unit,
    private val currentOption: MutableState<ElementsToSheetModalOptions>,
    private val isEditExercise: MutableState<BraroViaConfig>
    ) : (ExerciseEvent) -> Unit {
    override fun invoke(action: ExerciseEvent) {
        // Each call starts its own coroutine and returns at once, so two quick events can run at
        // the same time, each waiting for the sheet to hide.
        scope.launch {
            DetailExerciseActionCoroutine(
                sheetState,
                action,
                onClickBraroVia,
                workoutDetailState,
                onClickEditReplace,
                currentOption,
                isEditExercise
            )
        }
    }
}
