/*
 * Suspends until the given modal bottom sheet has been shown.
 */
package app.workout.screens

import androidx.compose.material.ModalBottomSheetState


suspend fun PreviewLaunchCoroutine(
    listState: ModalBottomSheetState
) {
    listState.show()
}
