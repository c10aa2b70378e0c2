package app.workout.ui

import g0.p3_2
import kotlinx.coroutines.CoroutineScope

class BookingWorkoutLoader(
    private val screenState: p3_2
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope parameter and only calls i() on the screen state.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        screenState.i()
    }
}
