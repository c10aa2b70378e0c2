/*
 * Hosts the workout-editor navigation for creating a workout. Each editor action (close, save,
 * clone, scan, show, add, replace and the two reorders) is routed to a callback object built from
 * the activity, and the activity's view model is passed to the host.
 */
package com.zalnerix.workout.activities

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import app.booking.workout.WorkoutEditorNavGraph.WorkoutEditorNavHost

@Composable
fun CreateWorkoutContent(activity: CreateWorkoutActivity) {
    val navController = rememberNavController()
    // These callbacks are created without remember, so each recomposition builds new instances.
    // Each one is constructed from the activity alone.
    val onBack = CreateWorkoutFinishAction(activity)
    val viewModel = activity.viewModel
    val onCloneWorkout = CloneWorkoutCallback(activity)
    val onSave = SaveWorkoutSessionLauncher(activity)
    val onReorderSuperSerie = CreateWorkoutSuperSerieReorderLauncher(activity)
    val onExerciseSelected = CreateWorkoutExerciseSelectedHandler(activity)
    val onReplaceExercise = CreateWorkoutReplaceExerciseLauncher(activity)
    val onSuperSerieSelected = CreateWorkoutSuperSerieSelectionHandler(activity)
    val onReorderWorkout = CreateWorkoutReorderLauncher(activity)
    // QR reading goes through ScanQrCodeLauncher, which starts the activity's scanLauncher for QR
    // codes only.
    val onScanExercise = ScanQrCodeLauncher(activity)
    WorkoutEditorNavHost(
        navController = navController,
        closeActivity = onBack,
        createWorkoutViewModel = viewModel,
        openAddOrReplaceExercise = onReplaceExercise,
        openAddOrReplaceExerciseInSuperSet = onSuperSerieSelected,
        openShowExercise = onExerciseSelected,
        saveWorkout = onSave,
        openReorderWorkout = onReorderWorkout,
        openReorderSuperSerie = onReorderSuperSerie,
        onCloneLoad = onCloneWorkout,
        onClickReadQR = onScanExercise
    )
}
