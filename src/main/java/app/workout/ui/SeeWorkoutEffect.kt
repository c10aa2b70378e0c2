package app.workout.ui

/**
 * Suspend wrapper so the scroll state call can run inside a coroutine.
 */
internal suspend fun SeeWorkoutEffect(
    scrollState: g0.p3_2
) {
    scrollState.i()
}
