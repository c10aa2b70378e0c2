package app.workout.ui

import androidx.compose.material.ModalBottomSheetState

/**
 * Runs the suspending call of [sheetState] for the booking workout screen.
 */
suspend fun BookingWorkoutScreenLoadEffect(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
