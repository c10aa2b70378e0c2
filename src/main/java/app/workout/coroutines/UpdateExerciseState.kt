package app.workout.coroutines

import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates the state of a specific exercise in a workout.
 *
 * This function runs on the IO dispatcher to build a new list of workout items,
 * updating the state and cancellation reason of the exercise that matches the provided order.
 * After the update, it calls the necessary ViewModel methods to reflect the changes.
 *
 * @param exercise The new state of the exercise to be updated.
 * @param order The order of the exercise to be modified.
 * @param workout The cancellation reason for the exercise.
 */
suspend fun WorkoutViewModel.updateExerciseState(
    exercise: StateExercise,
    order: Int,
    workout: CancellationReasonWorkout?
) {
    // Only the list rebuild runs on the IO dispatcher. Storing and refreshing run back on the
    // caller's context after it returns.
    val newList = withContext(Dispatchers.IO) {
        items.map {
            // Every item with a matching order is updated, and the cast throws ClassCastException
            // if one is not a WorkoutExerciseItem. With no match, the list is still stored and
            // refreshed.
            if (it.order == order)  (it as WorkoutExerciseItem).copy(state = exercise, cancellationReasonExercise = workout)
            else it
        }
    }
    updateItems(newList)
    refresh(false, false)
}
