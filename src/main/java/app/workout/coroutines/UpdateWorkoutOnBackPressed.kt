/*
 * Shows loading, runs the back-press update on the IO dispatcher and finishes only on success.
 */
package app.workout.coroutines

import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BookingWorkoutViewModel.updateWorkoutOnBackPressed(onFinished: () -> Unit) {
    uiState.value = WorkoutUiState(isLoading = true)
    val result = withContext(Dispatchers.IO) {
        workoutStateHelper.updateWorkoutOnBackPressed()
    }
    if (result is Result.Success) {
        finish()
    }
    // Called whether or not the update succeeded.
    onFinished()
}
