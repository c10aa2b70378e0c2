package app.workout.ui

import g0.p3_2

/**
 * Suspends, so it has to run inside a coroutine.
 */
class CreateWorkoutDelayCoroutine(val sheetState: p3_2) {
    suspend operator fun invoke() {
        sheetState.i()
    }
}
