/*
 * Hides the given bottom sheet and suspends until it is closed.
 */
package app.workout.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
private suspend fun SeeWorkoutRefreshCoroutine(bottomSheetState: SheetState) {
    bottomSheetState.hide()
}
