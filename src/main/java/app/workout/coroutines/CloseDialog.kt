/*
 * Dismisses dialogs by replacing the UI state and dialog state with fresh objects that keep only
 * the current items and counters.
 */
package app.workout.coroutines

suspend fun BookingWorkoutViewModel.closeDialog() {
    val currentData = this.items
    val currentCounters = this.counters
    uiState.value = WorkoutUiState(
        counters = currentCounters,
        items = currentData,
        pendingChanges = currentCounters.hasChanges,
        linkDevice = false,
        isShowPushNotificationsDialog = false
    )
    dialogState.value = WorkoutDialogState(
        isExitDialog = false,
        isSaveChangesDialog = false
    )
}
