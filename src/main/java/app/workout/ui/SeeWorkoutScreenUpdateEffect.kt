package app.workout.ui

import androidx.compose.runtime.State
import app.workout.coroutines.BookingWorkoutViewModel
import app.workout.coroutines.WorkoutDialogState

/**
 * Hands the selected workout of [workoutDialogState] to [viewModel], if there is one,
 * and then reloads the view model's data.
 */
private fun SeeWorkoutScreenUpdateEffect(
    viewModel: BookingWorkoutViewModel,
    workoutDialogState: State<WorkoutDialogState>
) {
    val workoutId = workoutDialogState.value.selectedWorkout
    // With no selected workout the update is skipped, but loadData still runs in every case.
    if (workoutId != null) viewModel.updateWorkout(workoutId)
    viewModel.loadData()
}
