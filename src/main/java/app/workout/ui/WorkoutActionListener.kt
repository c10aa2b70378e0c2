/*
 * Turns each ExerciseEvent from the workout list into a UI effect. Every call first launches
 * SeeWorkoutRefreshCoroutine on the bottom sheet state in the given scope, and then handles the
 * event in one of four ways: it calls a callback, opens the block dialog through dialogState,
 * posts a MultipleActionRequest into uiState, or hands work to the view model. Events not named in
 * the when get only the launch.
 */
package app.workout.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import app.workout.actions.ExerciseEvent
import app.workout.coroutines.BookingWorkoutViewModel
import app.workout.coroutines2.MultipleActionRequest
import app.workout.edit.CreateAndEditBlockConfig
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Clase para gestionar los eventos de la lista
 */
@OptIn(ExperimentalMaterialApi::class)
class WorkoutActionListener(
    val scope: CoroutineScope,
    val onExerciseClick: (WorkoutExerciseItem?) -> Unit,
    val onWorkoutClick: (WorkoutDataDto) -> Unit,
    val viewModel: BookingWorkoutViewModel,
    val listState: ModalBottomSheetState,
    val dialogState: MutableState<CreateAndEditBlockConfig>,
    val uiState: MutableState<MultipleActionRequest>,
    val onMessage: (String) -> Unit
) : (ExerciseEvent) -> Unit {

    override fun invoke(action: ExerciseEvent) {
        // This runs for every event, including the ones the when ignores. launch returns without
        // waiting for the coroutine, so the dispatch below does not depend on it finishing.
        scope.launch {
            SeeWorkoutRefreshCoroutine(
                listState
            )
        }
        when (action) {
            ExerciseEvent.ADD_WORKOUT ->
                onExerciseClick(null)

            ExerciseEvent.ADD_BLOCK ->
                dialogState.value = CreateAndEditBlockConfig(isVisible = true)

            // The four multiple-selection events only store the event in uiState with an empty
            // item list. Whatever observes uiState does the actual work, so a new value is posted
            // on each tap even when the event repeats.
            ExerciseEvent.CREATE_SUPER_SERIES ->
                uiState.value = MultipleActionRequest(
                    ExerciseEvent.CREATE_SUPER_SERIES,
                    emptyList()
                )

            ExerciseEvent.VALIDATE_MULTIPLE ->
                uiState.value = MultipleActionRequest(
                    ExerciseEvent.VALIDATE_MULTIPLE,
                    emptyList()
                )

            // This is the only event routed through performAction. The view model and onMessage
            // are both passed in, so the action can report text back to the UI.
            ExerciseEvent.VALIDATE_BLOCK ->
                viewModel.performAction(
                    ViewModelStringForwarder(
                    viewModel,
                    onMessage
                ))

            // The workout data is read from the view model at the moment of the tap and passed on
            // directly.
            ExerciseEvent.DOWNLOAD_WORKOUT ->
                onWorkoutClick(viewModel.getWorkoutData())

            ExerciseEvent.CANCEL_MULTIPLE ->
                uiState.value = MultipleActionRequest(
                    ExerciseEvent.CANCEL_MULTIPLE,
                    emptyList()
                )

            ExerciseEvent.DELETE_MULTIPLE ->
                uiState.value = MultipleActionRequest(
                    ExerciseEvent.DELETE_MULTIPLE,
                    emptyList()
                )

            else -> {}
        }
    }

}
