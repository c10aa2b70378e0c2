/*
 * Suspends until the given modal bottom sheet has been hidden.
 */
package app.workout.ui

import androidx.compose.material.ModalBottomSheetState

internal suspend fun BookingWorkoutScrollEffect(
    state: ModalBottomSheetState
) {
    state.hide()
}
