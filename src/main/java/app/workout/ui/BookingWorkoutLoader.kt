package app.workout.ui

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ModalBottomSheetState

class BookingWorkoutLoader(
    private val screenState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope parameter and only calls i() on the screen state.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        screenState.hide()
    }
}
