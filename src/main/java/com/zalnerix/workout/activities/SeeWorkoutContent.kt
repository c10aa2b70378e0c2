package com.zalnerix.workout.activities

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import workoutui.addWorkoutNavGraph

@Composable
fun SeeWorkoutContent(activity: SeeWorkoutActivity, context: Context) {
    val viewModelState = activity.workoutViewModel.value
    val navController = rememberNavController()
    // detailsState supplies the workout id, the active-event flag and the reassignment flag on
    // each composition.
    val detailsState by activity.detailsViewModel
    val onFinish = SeeWorkoutFinishAction(activity)
    val onExerciseSelected = SeeWorkoutExerciseSelectedHandler(activity)
    val onReplaceExercise = SeeWorkoutReplaceExerciseLauncher(activity)
    val onSuperSerieSelected = SeeWorkoutSuperSerieSelectionHandler(activity)
    val onAddExercises = SeeWorkoutAddExercisesLauncher(activity)
    val onReorderExercises = SeeWorkoutReorderLauncher(activity)
    val onSuperSerieReorder = SeeWorkoutSuperSerieReorderLauncher(activity)
    val onCloneExercise = SeeWorkoutCloneHandler(activity)
    val onScanQr = SeeWorkoutScanQrLauncher(activity)
    // This is the only callback that also takes the passed context besides the activity.
    val onContextAction = SeeWorkoutContextAction(activity, context)
    // The arguments are positional, so their order must match addWorkoutNavGraph's parameters
    // exactly.
    addWorkoutNavGraph(
        viewModelState,
        navController,
        detailsState.workoutId,
        detailsState.isActiveEvent,
        detailsState.reassignActiveTraining,
        onFinish,
        onExerciseSelected,
        onReplaceExercise,
        onSuperSerieSelected,
        onAddExercises,
        onReorderExercises,
        onSuperSerieReorder,
        onCloneExercise,
        onScanQr,
        onContextAction
    )
}
