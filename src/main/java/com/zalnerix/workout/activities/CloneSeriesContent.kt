/*
 * Shows one workout series for editing within its list and reports the outcome through the
 * activity result. The selected series and the list are read from intent extras. When the screen
 * closes, a changed series is returned under the same EXERCISE_SELECTED_KEY with RESULT_OK. An
 * unchanged or null series gives RESULT_CANCELED.
 */
package com.zalnerix.workout.activities

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import app.booking.workout.SeeWorkoutScreen
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

@Composable
internal fun CloneSeriesContent(
    activity: CloneSeriesActivity
) {
    // The selected series is required, and the !! throws if the extras or the key are missing. A
    // missing list falls back to empty.
    val exerciseSelected = activity.intent.extras
        ?.getParcelable<WorkoutSeries>("EXERCISE_SELECTED_KEY")!!
    val seriesList = activity.intent.extras
        ?.getParcelableArrayList<WorkoutSeries>("EXERCISE_LIST_KEY")
        ?.toList()
        ?: emptyList()

    // Super-serie items open read-only. A missing flag or missing extras count as false.
    val isSuperSerieItem =
        activity.intent.extras?.getBoolean("IS_SUPERSERIE_KEY", false)
            ?: false

    SeeWorkoutScreen(
        serieToEdit = exerciseSelected,
        serieList = seriesList,
        readOnly = isSuperSerieItem,
        navController = rememberNavController(),
        closeActivity = { series ->
            series?.let { serie ->
                val selectedFromIntent = activity.intent.extras?.getParcelable<Parcelable>(
                    "EXERCISE_SELECTED_KEY"
                )!!
                // The series is compared by equals against a fresh read of the original extra. A
                // value equal to the original counts as no change.
                if (serie != selectedFromIntent) {
                    val resultIntent =
                        android.content.Intent().apply {
                            putExtra("EXERCISE_SELECTED_KEY", serie)
                        }
                    activity.setResult(android.app.Activity.RESULT_OK, resultIntent)
                    activity.finish()
                } else {
                    activity.setResult(android.app.Activity.RESULT_CANCELED)
                    activity.finish()
                }
            }
            if (series == null) {
                activity.setResult(android.app.Activity.RESULT_CANCELED)
                activity.finish()
            }
        }
    )
}
