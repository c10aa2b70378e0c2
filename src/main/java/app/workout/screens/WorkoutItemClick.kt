/*
 * Turns a WorkoutItem callback into a no-argument click handler that passes the captured item on
 * each call.
 */
package app.workout.screens

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem

private class WorkoutItemClick(
    private val onItemClick: (WorkoutItem) -> Unit,
    private val item: WorkoutItem,
) : Function0<Unit> {
    override fun invoke() {
        onItemClick(item)
    }
}
