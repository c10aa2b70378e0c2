/*
 * Swaps the push-notification dialog for the workout-generated dialog in one state update.
 */
package app.workout.coroutines

suspend fun BookingWorkoutViewModel.closeShowPushNotificationDialog() {
    dialogState.value = WorkoutDialogState(
        isWorkoutGeneratedDialog = true,
        isPushNotificationDialog = false
    )
}
