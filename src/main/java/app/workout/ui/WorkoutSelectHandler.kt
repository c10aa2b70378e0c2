/*
 * Passes a list item to onSelect as its id and favorite flag, with false as the third argument.
 */
package app.workout.ui

import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListItem
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedWorkout

class WorkoutSelectHandler(
    private val onSelect: (String, Boolean?, Boolean) -> Unit
) : Function1<SelfAssignedListItem, Unit> {
    override fun invoke(item: SelfAssignedListItem) {
        // Throws ClassCastException if the item is not a SelfAssignedWorkout.
        val workout = item as SelfAssignedWorkout
        onSelect(workout.id, workout.isFavorite, false)
    }
}
