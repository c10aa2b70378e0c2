package com.zalnerix.workout.activities

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import workoutui.WorkoutEditorNavHost

@Composable
fun CreateWorkoutContent(activity: CreateWorkoutActivity) {
    val navController = rememberNavController()
    // None of these callbacks is remembered, so each recomposition builds new instances bound to
    // the same activity.
    val onBack = CreateWorkoutFinishAction(activity)
    val viewModel by activity.viewModel
    val onCloneWorkout = CloneWorkoutCallback(activity)
    val onSave = SaveWorkoutSessionLauncher(activity)
    val onReorderSuperSerie = CreateWorkoutSuperSerieReorderLauncher(activity)
    val onExerciseSelected = CreateWorkoutExerciseSelectedHandler(activity)
    val onReplaceExercise = CreateWorkoutReplaceExerciseLauncher(activity)
    val onSuperSerieSelected = CreateWorkoutSuperSerieSelectionHandler(activity)
    val onReorderWorkout = CreateWorkoutReorderLauncher(activity)
    val onScanExercise = ScanQrCodeLauncher(activity)
    // The arguments are positional, so their order must match WorkoutEditorNavHost's parameter
    // list exactly.
    WorkoutEditorNavHost(
        navController,
        onBack,
        viewModel,
        onCloneWorkout,
        onSave,
        onReorderSuperSerie,
        onExerciseSelected,
        onReplaceExercise,
        onSuperSerieSelected,
        onReorderWorkout,
        onScanExercise
    )
}
