package app.workout.coroutines

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asynchronously clones the loads from one workout exercise item to another within a list of items.
 *
 * This function runs on the IO dispatcher so that it does not block the calling thread.
 * It takes two workout exercise items—one to clone from (origin) and one to clone to (destination).
 * After the cloning process, it updates the items list with the changes and refreshes.
 *
 * @param itemToClone The original workout exercise item from which loads are being cloned.
 * @param itemCloning The target workout exercise item to which the loads will be added.
 */
suspend fun WorkoutViewModel.cloneLoadsFromExercise(
    itemToClone: WorkoutExerciseItem,
    itemCloning: WorkoutExerciseItem
) {
    val newList = withContext(Dispatchers.IO) {
        // The source comes first and the destination second. Swapping them would copy loads the
        // wrong way. The full items list is returned rebuilt.
        listUtils.cloneLoads(itemToClone, itemCloning, items)
    }
    // This runs after the IO block, on the caller's context, then refreshes.
    updateItems(newList)
    refresh(false, false)
}
