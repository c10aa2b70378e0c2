package app.workout.ui

import androidx.compose.material.ModalBottomSheetState


class BookingExpandedCoroutine(val drawerState: ModalBottomSheetState) {
    suspend operator fun invoke() {
        // Suspends, so it must run inside a coroutine.
        drawerState.show()
    }
}
