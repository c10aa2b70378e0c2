/*
 * Rebuilds the item list from a reordered super serie off the main thread, then stores it,
 * refreshes and saves.
 */
package app.workout.coroutines

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BookingWorkoutViewModel.updateReorderedSuperSerie(superSerieItem: WorkoutSuperSerieItem) {
    val newData = withContext(Dispatchers.IO) {
        // The super serie's own exercises list supplies the new exercise order.
        listUtils.reorderSuperSerie(
            swappedSuperSerie = superSerieItem,
            swappedExercises = superSerieItem.exercises,
            items = items
        )
    }
    updateItems(newData)
    refresh(false, false)
    saveEditedExercise()
}
