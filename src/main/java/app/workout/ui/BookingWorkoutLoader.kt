package app.workout.ui

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ModalBottomSheetState

class BookingWorkoutLoader(
    private val screenState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope parameter and only hides the sheet.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        screenState.hide()
    }
}
