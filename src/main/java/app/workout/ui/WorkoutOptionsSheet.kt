/*
 * Builds the two-button bar of the workout options sheet from the selection, the workout list and
 * the passed flags. On every recomposition, the labels, enabled flags and click handlers are each
 * assigned once from those inputs and handed to DualButton. isFinalizeEnabled gates both buttons.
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
import app.workout.viewmodel.WorkoutViewModel
import com.Zaltalin.TgApp.R
import kotlinx.coroutines.CoroutineScope

@Composable
fun WorkoutOptionsSheet(
    isReassignable: Boolean,
    hasSelectedExercises: Boolean,
    isFinalizeEnabled: Boolean,
    sheetMinHeight: Long,
    sheetMaxHeight: Long,
    sheetFlags: Int,
    selectedWorkoutState: MutableState<MultipleActionRequest?>,
    workoutListState: State<WorkoutUiState>,
    dragHandler: CoroutineScope,
    exercisesState: MutableState<ExercisesState>,
    sheetState: ModalBottomSheetState,
    actions: WorkoutViewModel,
    workoutRepository: WorkoutRepositoryPlaceholder,
    isLoadingState: MutableState<Boolean>,
    isErrorState: MutableState<Boolean>,
    workoutName: String,
    workoutStatusState: MutableState<CancellationReasonState>
) {
    val labelLeft: String
    val labelRight: String
    val isLeftBtnVisible: Boolean
    val isRightBtnVisible: Boolean
    val leftBtnAction: () -> Unit
    val rightBtnAction: () -> Unit

    // A selection with a non-null items list decides alone, by being non-empty. Otherwise the
    // workout list must have items and hasSelectedExercises must be true: for example, no
    // selection, 2 list items and no selected exercises gives false.
    val canConfirm = if (selectedWorkoutState.value?.items != null) {
        selectedWorkoutState.value!!.items!!.isNotEmpty()
    } else {
        workoutListState.readWorkoutState().items.isNotEmpty() && hasSelectedExercises
    }

    labelLeft = if (selectedWorkoutState.readElementState() != null) stringResource(R.string.btn_txt_cancel) else stringResource(R.string.txt_options)
    isLeftBtnVisible = isFinalizeEnabled
    // The right button needs both the finalize flag and canConfirm, while the left button needs
    // only the flag.
    isRightBtnVisible = isFinalizeEnabled && canConfirm
    leftBtnAction = BlockOptionsMenu(dragHandler, selectedWorkoutState, exercisesState, sheetState)
    // The confirm label wins whenever a selection exists. Without one, isReassignable picks the
    // reassign label over the finalize label; for example, a null selection with isReassignable
    // false gives finalize.
    labelRight = if (selectedWorkoutState.value != null) {
        stringResource(R.string.btn_txt_confirm)
    } else {
        if (isReassignable) {
            stringResource(R.string.btn_txt_reassign)
        } else {
            stringResource(R.string.btn_txt_finalize)
        }
    }
    rightBtnAction = WorkoutItemActionHandler(isReassignable = isReassignable, actions = actions, workoutRepository = workoutRepository, selectedWorkoutState = selectedWorkoutState, isLoadingState = isLoadingState, isErrorState = isErrorState, workoutName = workoutName, workoutStatusState = workoutStatusState)

    DualButton(modifier = Modifier.fillMaxWidth(), firstButtonText = labelLeft, isEnable = isLeftBtnVisible, onFirstButtonClick = leftBtnAction, secondButtonText = labelRight, isEnabled = isRightBtnVisible, sheetMinHeight = sheetMinHeight, sheetMaxHeight = sheetMaxHeight, expandedActionClick = rightBtnAction)
}
