/*
 * Suspends while the given modal bottom sheet animates to hidden.
 */
package app.workout.ui

import androidx.compose.material.ModalBottomSheetState

internal suspend fun BookingWorkoutEffect(
    state: ModalBottomSheetState
) {
    state.hide()
}
