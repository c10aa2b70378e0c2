package app.workout.ui

import androidx.compose.material.ModalBottomSheetState

/**
 * Wraps scaffoldState.hide() so callers can run it from a coroutine.
 */
internal suspend fun workoutDelayCoroutine(scaffoldState: ModalBottomSheetState) {
    scaffoldState.hide()
}
