/*
 * Toggles one workout item in the current multiple-action request, replacing the request with a
 * new one that keeps the same action.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import app.workout.coroutines2.MultipleActionRequest
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem

class ToggleWorkoutItemAction2(
    val itemsState: MutableState<MultipleActionRequest?>,
) : (WorkoutItem) -> Unit {
    // Removes the item from the selection when it is already there, otherwise appends it
    override fun invoke(item: WorkoutItem) {
        // The !! requires a request to be present; with none, invoke throws before any state
        // changes.
        val currentRequest = getSelectedItem2(itemsState)!!
        // Items match by order, not by identity. With orders [1, 2], an item of order 2 leaves
        // [1], and one of order 3 gives [1, 2, 3]. Removal drops every entry that shares that
        // order.
        val isContentInList =
            getSelectedItem2(itemsState)!!.items.any { it.order == item.order }
        val newList =
            if (isContentInList)
                getSelectedItem2(itemsState)!!.items
                    .filter { it.order != item.order }
            else
                getSelectedItem2(itemsState)!!.items
                    .toMutableList()
                    .apply { add(item) }

        itemsState.value = MultipleActionRequest(currentRequest.action, newList)
    }
}
