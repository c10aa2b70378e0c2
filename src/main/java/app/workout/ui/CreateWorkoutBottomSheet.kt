/*
 * Builds the two-button bar of the create-workout bottom sheet from the current selection and the
 * workout list state. On each recomposition it works out the left label, the right label and
 * whether the right button is enabled. Both click handlers are built from the passed states and
 * the repository, so the bar always follows what those states hold.
 */
package app.workout.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.DualButton
import app.workout.coroutines.WorkoutUiState
import app.workout.coroutines.WorkoutRepositoryPlaceholder
import app.workout.coroutines2.MultipleActionRequest
import app.workout.state.CancellationReasonState
import app.workout.state.ExercisesState
import com.Zaltalin.TgApp.R
import kotlinx.coroutines.CoroutineScope

@Composable
fun CreateWorkoutBottomSheet(
    minHeight: Long, maxHeight: Long, selectedWorkoutState: MutableState<MultipleActionRequest?>, workoutListState: State<WorkoutUiState>, dragHandler: CoroutineScope, exercisesState: MutableState<ExercisesState>, sheetState: ModalBottomSheetState, workoutRepository: WorkoutRepositoryPlaceholder, isReassignable: MutableState<Boolean>, isFinalizeEnabled: MutableState<Boolean>, workoutName: String, workoutStatusState: MutableState<CancellationReasonState?>
) {
    // The cancel label is shown while the selection extension yields an element; otherwise the
    // options label is shown.
    val startLabel = if (selectedWorkoutState.readNewWorkoutElementState() != null) {
        stringResource(R.string.btn_txt_cancel)
    } else {
        stringResource(R.string.txt_options)
    }

    val endLabel = if (selectedWorkoutState.value != null) stringResource(R.string.btn_txt_confirm) else stringResource(R.string.btn_txt_finalize)
    // A selection with a non-null items list decides alone, so a selection with an empty list
    // disables the button even if the workout list has items. A null selection, or one with null
    // items, falls back to the list: for example, no selection and a list of 3 items enables the
    // button.
    val isEndButtonEnabled = if (selectedWorkoutState.value?.items != null) {
        selectedWorkoutState.value!!.items!!.isNotEmpty()
    } else {
        workoutListState.readNewWorkoutState().items.isNotEmpty()
    }

    DualButton(modifier = Modifier.fillMaxWidth(), firstButtonText = startLabel, onFirstButtonClick = NewWorkoutOptionsMenu(dragHandler, selectedWorkoutState, exercisesState, sheetState), secondButtonText = endLabel, isEnabled = isEndButtonEnabled, sheetMinHeight = minHeight, sheetMaxHeight = maxHeight, expandedActionClick = NewWorkoutItemActionHandler(workoutRepository, selectedWorkoutState, isReassignable, isFinalizeEnabled, workoutName, workoutStatusState))
}
