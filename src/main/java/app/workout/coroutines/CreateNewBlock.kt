/*
 * Adds a named block to the item list off the main thread, then stores and refreshes the list.
 */
package app.workout.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BookingWorkoutViewModel.createNewBlock(blockName: String) {
    val newItems = withContext(Dispatchers.IO) {
        listUtils.createBlock(blockName = blockName, currentItems = items)
    }
    updateItems(newItems)
    refresh(false, false)
}
