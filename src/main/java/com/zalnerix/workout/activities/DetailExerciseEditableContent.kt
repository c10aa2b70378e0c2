/*
 * Shows the exercise-detail graph with flags read from the launch intent, the view model's current
 * state, and callbacks for cloning a series and for leaving with the edited exercise.
 */
package com.zalnerix.workout.activities

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import workoutui.addExerciseDetailGraph

@Composable
fun DetailExerciseEditableContent(activity: DetailExerciseEditableActivity) {
    val navHostController = rememberNavController()
    // isCreate defaults to false and isActionEvent defaults to true. The default applies both when
    // the key is missing and when the intent has no extras.
    val isCreate = activity.intent.extras?.getBoolean("IS_CREATE_ACTION_KEY", false) ?: false
    val isActionEvent = activity.intent.extras?.getBoolean("IS_ACTION_EVENT_KEY", true) ?: true
    // The state is read once per composition and passed on as that value.
    val viewModelState = activity.viewModel.value
    val onSeriesClone = DetailSeriesCloneLauncher(activity)
    val onBackWithExercise = DetailExerciseResultHandler(activity)
    navHostController.addExerciseDetailGraph(
        isCreateAction = isCreate,
        isActionEvent = isActionEvent,
        viewModelState = viewModelState,
        onSeriesClone = onSeriesClone,
        onBackWithExercise = onBackWithExercise
    )
}
