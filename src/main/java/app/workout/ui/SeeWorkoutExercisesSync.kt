/*
 * Suspend block that reads the current dialog state through readDialogState and passes its
 * exercises to updateExercises with false. The scope argument is not used.
 */
package app.workout.ui

import androidx.compose.runtime.State
import app.workout.coroutines.BookingWorkoutViewModel
import app.workout.coroutines.WorkoutDialogState
import kotlinx.coroutines.CoroutineScope

class SeeWorkoutExercisesSync(
    private val exerciseListUi: BookingWorkoutViewModel,
    private val state: State<WorkoutDialogState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val items = SeeWorkoutScreenKt.readDialogState(state)
        exerciseListUi.updateExercises(items.exercises, false)
    }
}
