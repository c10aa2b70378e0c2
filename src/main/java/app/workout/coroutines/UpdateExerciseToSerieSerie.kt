package app.workout.coroutines

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates an exercise item within a super set (superset series item) of a workout.
 *
 * It performs the update operation on a worker thread using [Dispatchers.IO]
 * so that the calling thread is not blocked.
 *
 * After updating, it stores the new list and refreshes.
 *
 * @param superSerieItem The super set series item that contains the exercise to update.
 * @param exerciseItem The exercise item that needs to be updated.
 */
suspend fun WorkoutViewModel.updateExerciseToSerieSerie(
    superSerieItem: WorkoutSuperSerieItem,
    exerciseItem: WorkoutExerciseItem
) {
    val newList = withContext(Dispatchers.IO) {
        // This takes the whole items list and returns a new list. The snapshot of items is read
        // inside the IO block.
        listUtils.updateExerciseToSerieSerie(superSerieItem, exerciseItem, items)
    }
    // This runs only after withContext returns, so the store and refresh happen on the calling
    // context, not on IO.
    updateItems(newList)
    refresh(false, false)
}
