package app.workout.ui

/**
 * Suspend wrapper so the state call can be launched from a coroutine scope.
 */
internal suspend fun BookingWorkoutEffect(
    state: g0.p3_2
) {
    state.i()
}
