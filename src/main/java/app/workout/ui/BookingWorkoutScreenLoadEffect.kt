package app.workout.ui

/**
 * Runs the suspending call of [sheetState] for the booking workout screen.
 */
suspend fun BookingWorkoutScreenLoadEffect(sheetState: g0.p3_2) {
    sheetState.i()
}
