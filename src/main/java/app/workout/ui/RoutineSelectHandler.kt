/*
 * Adapts a list-item callback into one taking a routine id. The item must be a
 * SelfAssignedRoutine, because the cast throws for any other type.
 */
package app.workout.ui

import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListItem
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedRoutine

class RoutineSelectHandler(
    private val onSelect: (Int?) -> Unit,
) : (SelfAssignedListItem) -> Unit {
    override fun invoke(item: SelfAssignedListItem) {
        val routine = item as SelfAssignedRoutine
        return onSelect(routine.id)
    }
}
