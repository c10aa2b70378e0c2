/*
 * Suspending action that hides the given modal bottom sheet when it is invoked.
 */
package app.workout.ui

import androidx.compose.material.ModalBottomSheetState


class CreateWorkoutDelayCoroutine(val sheetState: ModalBottomSheetState) {
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
