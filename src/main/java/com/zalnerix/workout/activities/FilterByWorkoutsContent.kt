/*
 * Shows the workout filter screen: back cancels and closes it, and applying returns the selected
 * filters to the caller.
 */
package com.zalnerix.workout.activities

import androidx.compose.runtime.Composable
import app.workout.ui.WorkoutFilterScreen

@Composable
fun FilterByWorkoutsContent(activity: FilterByWorkoutsActivity) {
    val onCancel = FilterByWorkoutsCancelAction(activity)
    val onApply = FilterByWorkoutsResultHandler(activity)
    WorkoutFilterScreen(
        filterByViewModel = activity.viewModel,
        onClickBack = onCancel,
        onClickFilterBy = onApply
    )
}
