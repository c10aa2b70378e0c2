/*
 * Shows a workout's details from a calendar entry by hosting the workout navigation graph with the
 * id held in the activity's details view model. Closing the graph finishes the activity.
 */
package com.zalnerix.workout.activities

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import app.booking.workout.WorkoutNavGraph.WorkoutNavHost

@Composable
internal fun WorkoutDetailsInCalendarContent(activity: WorkoutDetailsInCalendarActivity) {
    val navController = rememberNavController()
    val details = activity.detailsViewModel

    WorkoutNavHost(
        navController = navController,
        workoutId = details.workoutId,
        closeActivity = { activity.finish() }
    )
}
