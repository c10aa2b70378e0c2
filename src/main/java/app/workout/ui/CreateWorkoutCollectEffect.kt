package app.workout.ui

import androidx.compose.material.ModalBottomSheetState

// Coroutine body launched from the create-workout screen; it suspends until the sheet call completes.
suspend fun CreateWorkoutCollectEffect(pagerState: ModalBottomSheetState) {
    // As a suspend function, this runs only inside a coroutine or another suspend function.
    pagerState.hide()
}
