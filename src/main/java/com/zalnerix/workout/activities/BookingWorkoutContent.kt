/*
 * Builds the booking workout screen by passing the activity's view model and a new navigation
 * controller to addBookingWorkoutGraph. Each user action is wired back to the activity. Most
 * callbacks are small handler objects built around the activity. The super-serie reorder and
 * exercise replace callbacks are written inline and start result launchers that the activity
 * holds.
 */
package com.zalnerix.workout.activities

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import screens.addBookingWorkoutGraph
import com.zalnerix.common.entities.api.workout.toWorkoutExerciseItem

@Composable
internal fun BookingWorkoutContent(activity: BookingWorkoutActivity) {
    val viewModel = activity.viewModel
    // The reorder callback sends the item under SUPER_SERIE_ORDERED. The replace callback launches
    // with cloneData alone, so superSerieItem and the converted first element of cloneData reach
    // the activity only through pendingSuperSerie and pendingExercise, which are set before the
    // launch.
    addBookingWorkoutGraph(
        viewModel = viewModel,
        navController = rememberNavController(),
        onGoBackClick = FinishBookingWorkoutAction(activity),
        onScanQrClick = BookingWorkoutScanQrLauncher(activity),
        onReplaceExerciseClick = BookingReplaceExerciseLauncher(activity),
        onSwapSuperSerieClick = BookingSuperSerieSelectionHandler(activity),
        onExerciseSelected = BookingExerciseSelectedHandler(activity),
        onReorderWorkout = BookingReorderableWorkoutLauncher(activity),
        onReorderSuperSerie = { item ->
            val intent = android.content.Intent(
                activity,
                ReorderableSuperSerieActivity::class.java
            )
            intent.putExtra("SUPER_SERIE_ORDERED", item)
            activity.superSerieLauncher.launch(intent)
        },
        onReplaceExercise = { cloneData, superSerieItem ->
            activity.pendingExercise = cloneData.first.toWorkoutExerciseItem()
            activity.pendingSuperSerie = superSerieItem
            activity.exerciseReplaceLauncher.launch(cloneData)
        }
    )
}
