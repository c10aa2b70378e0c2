package app.workout.ui

/**
 * Runs the suspending call of [sheetState] for the see-workout screen.
 */
private suspend fun SeeWorkoutScreenLoadEffect(sheetState: g0.p3_2) {
    // Must be called from a coroutine, since this function is suspend.
    sheetState.i()
}
