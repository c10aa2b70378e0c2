/*
 * Shows an exercise's name and muscle group as a title padded 16 dp on every side. Both fields
 * must be non-null, because each !! throws NullPointerException otherwise.
 */
package app.workout.screens

import app.booking.workout.ExerciseDetailUiModel
import app.timer.ExerciseTitle

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun WorkoutHeaderItem(selectedExercise: ExerciseDetailUiModel) {
    ExerciseTitle(
        modifier = Modifier.padding(16.dp), title = selectedExercise.name!!, bodyPart = selectedExercise.muscleGroup!!
    )
}
