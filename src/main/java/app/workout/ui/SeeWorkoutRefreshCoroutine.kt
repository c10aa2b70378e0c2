package app.workout.ui

import androidx.compose.material3.SheetState

/**
 * Suspends until the bottom sheet has finished hiding.
 */
private suspend fun SeeWorkoutRefreshCoroutine(bottomSheetState: SheetState) {
    bottomSheetState.hide()
}
