/*
 * Hides the bottom sheet, then handles one exercise event by passing the current exercise's rest
 * time to the picker callback, turning on the loader, or reporting the exercise's id and title.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import androidx.fragment.app.AppHelpers
import ui.slider.RestDuration
import app.workout.coroutines2.DetailExerciseEditableViewModel
import app.workout.model.ExerciseEvent
import androidx.compose.material.ModalBottomSheetState

internal suspend fun detailExerciseEffectCoroutine(
    scaffoldState: ModalBottomSheetState,
    showLoader: MutableState<Boolean>,
    appEvent: ExerciseEvent,
    viewModel: DetailExerciseEditableViewModel,
    onRestSelected: (RestDuration?) -> Unit,
    onExerciseRegistered: (String, String) -> Unit
) {
    // This runs first for every event, so the sheet is closed even for events that have no branch
    // below.
    scaffoldState.hide()
    when (appEvent) {
        ExerciseEvent.SHOW_SELECT_REST_TIME -> {
            val rt = viewModel.currentExercise.restTime
            // Converts the stored rest time into the duration handed to the picker
            val duration = AppHelpers.J(rt)
            onRestSelected(duration)
        }
        ExerciseEvent.SHOW_LOADING -> {
            showLoader.setDialogVisible(true)
        }
        ExerciseEvent.ADD_EXERCISE_REGISTERED -> {
            val id = viewModel.currentExercise.idExercise
            // A null title is sent as an empty string.
            onExerciseRegistered(id.toString(), viewModel.currentExercise.title ?: "")
        }
        else -> {
        }
    }
}
