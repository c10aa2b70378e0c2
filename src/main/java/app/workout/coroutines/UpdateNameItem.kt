package app.workout.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates the name of an item derived from its order.
 *
 * This function performs a background operation on the IO dispatcher
 * to update the name of a specific item in a list.
 *
 * @param name The new name to set for the item.
 * @param order The order index of the item to be updated.
 */
suspend fun WorkoutViewModel.updateNameItem(
    name: String,
    order: Int
) {
    val newList = withContext(Dispatchers.IO) {
        // The helper takes order first and name last, unlike this function's own parameters.
        listUtils.updateName(order, items, name)
    }

    updateItems(newList)
    this.refresh(false, false)
}
