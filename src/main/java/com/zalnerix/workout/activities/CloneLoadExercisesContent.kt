/*
 * Hosts the clone-load navigation graph for one selected exercise and its list, and turns its two
 * callbacks into the activity result. The updated value is returned under EXERCISE_RESULT with
 * RESULT_OK. Going back returns RESULT_CANCELED with no data, and both paths finish the activity.
 */
package com.zalnerix.workout.activities

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import app.booking.workout.cloneLoadNavGraph
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

@Composable
internal fun CloneLoadExercisesContent(
    exerciseSelected: WorkoutExerciseItem,
    exerciseList: List<WorkoutExerciseItem>,
    activity: CloneLoadExercisesActivity
) {
    val navController = rememberNavController()

    cloneLoadNavGraph(
        navController = navController,
        exerciseSelected = exerciseSelected,
        exerciseList = exerciseList,
        onResultCloneLoad = { updated ->
            val resultIntent = android.content.Intent()
            resultIntent.putExtra("EXERCISE_RESULT", updated)
            activity.setResult(android.app.Activity.RESULT_OK, resultIntent)
            activity.finish()
        },
        onBackPressed = {
            activity.setResult(android.app.Activity.RESULT_CANCELED)
            activity.finish()
        }
    )
}
