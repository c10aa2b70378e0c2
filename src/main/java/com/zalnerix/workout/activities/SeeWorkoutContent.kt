/*
 * Builds the see-workout navigation graph from the workout view model and the details view model's
 * flags. Every screen action is wired to a callback object built from the activity; closing simply
 * finishes the activity.
 */
package com.zalnerix.workout.activities

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import app.booking.workout.addWorkoutNavGraph

@Composable
fun SeeWorkoutContent(activity: SeeWorkoutActivity, context: Context) {
    // The view model itself is passed, not a snapshot of its state.
    val viewModelState = activity.workoutViewModel
    val navController = rememberNavController()
    // detailsState supplies the active-event and finalize flags on each composition.
    val detailsState = activity.detailsViewModel
    // Actions are shown only while the event is active, and the screen is read-only when
    // finalizing is not available. QR reading is always enabled, and context is used only by the
    // navigate-to-assigned-workout callback.
    addWorkoutNavGraph(
        seeWorkoutViewModel = viewModelState,
        navController = navController,
        showActions = detailsState.isActiveEvent,
        isReadQrEnabled = true,
        isReadOnly = !detailsState.finalizeAvailable,
        closeActivity = { activity.finish() },
        openAddOrReplaceExercise = SeeWorkoutReplaceExerciseLauncher(activity),
        openAddOrReplaceExerciseInSuperSet = SeeWorkoutSuperSerieSelectionHandler(activity),
        openShowExercise = SeeWorkoutExerciseSelectedHandler(activity),
        openSaveToMyWorkouts = SaveWorkoutSessionLauncher(activity),
        openReorderWorkout = SeeWorkoutReorderLauncher(activity),
        openReorderSuperSerie = SeeWorkoutSuperSerieReorderLauncher(activity),
        onCloneLoad = SeeWorkoutCloneHandler(activity),
        onClickReadQR = SeeWorkoutScanQrLauncher(activity),
        onClickNavToWorkoutAssigned = SeeWorkoutContextAction(activity, context),
    )
}
