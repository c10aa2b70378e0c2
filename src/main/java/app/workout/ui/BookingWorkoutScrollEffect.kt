package app.workout.ui

/**
 * Suspend wrapper so the state call can be launched from a coroutine.
 */
internal suspend fun BookingWorkoutScrollEffect(
    state: g0.p3_2
) {
    state.i()
}
