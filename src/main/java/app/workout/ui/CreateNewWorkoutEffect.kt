/*
 * Suspends while the given modal bottom sheet animates to shown.
 */
package app.workout.ui

import androidx.compose.material.ModalBottomSheetState

internal suspend fun CreateNewWorkoutEffect(
    scrollState: ModalBottomSheetState
) {
    scrollState.show()
}
