package app.workout.ui

/**
 * Suspend wrapper so the state call can run inside a coroutine.
 */
internal suspend fun CreateNewWorkoutEffect(
    scrollState: g0.p3_2
) {
    scrollState.j()
}
