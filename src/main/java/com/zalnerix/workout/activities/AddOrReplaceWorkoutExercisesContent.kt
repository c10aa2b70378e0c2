/*
 * Shows the exercise-bank graph, passing it a sport type to filter by and two callbacks: one
 * closes the activity, the other returns the chosen exercises.
 */
package com.zalnerix.workout.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import livedata.SportType
import workoutui.addExerciseBankGraph

@Composable
fun AddOrReplaceWorkoutExercisesContent(activity: AddOrReplaceWorkoutExercisesActivity) {
    val navHostController = rememberNavController()
    // Falls back to STRENGTH when the stored type matches no entry
    val typeWorkout = activity.intent.extras?.run {
        getInt("REPLACE_EXERCISE_WITH_TYPE").let { type ->
            try {
                SportType.values().first { it.id == type }
            } catch (e: Exception) {
                SportType.STRENGTH
            }
        }
    }
    // remember keyed on the activity keeps the same callback objects across recompositions.
    val onFinish = remember(activity) { FinishActivityAction(activity) }
    val onExercisesSelected = remember(activity) { AddExercisesResultHandler(activity) }
    navHostController.addExerciseBankGraph(onFinish, typeWorkout, onExercisesSelected)
}
