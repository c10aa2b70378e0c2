package app.workout.ui

import androidx.compose.material.ModalBottomSheetState

/**
 * Runs the suspending call of [sheetState] for the see-workout screen.
 */
private suspend fun SeeWorkoutScreenLoadEffect(sheetState: ModalBottomSheetState) {
    // Must be called from a coroutine, since this function is suspend.
    sheetState.hide()
}
