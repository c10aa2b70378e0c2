package app.workout.ui

/**
 * Wraps scaffoldState.i() so callers can run it from a coroutine.
 */
internal suspend fun workoutDelayCoroutine(scaffoldState: g0.p3_2) {
    scaffoldState.i()
}
