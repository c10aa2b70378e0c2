/*
 * Shows an exercise's muscle-group tags with 16 dp padding as a lazy list item, reading both the
 * muscle-group set and the single group from the exercise.
 */
package app.workout.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.timer.MuscleGroupTags
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

private class MuscleGroupHeader(
    private val item: WorkoutExerciseItem
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Both fields must be non-null; the !! operators throw NullPointerException otherwise.
        MuscleGroupTags(
            modifier = Modifier.padding(16.dp),
            muscleGroupSet = item.muscleGroupSet!!,
            muscleGroup = item.muscleGroup!!
        )
    }
}
