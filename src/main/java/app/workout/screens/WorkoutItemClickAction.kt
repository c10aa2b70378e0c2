/*
 * Runs on click and passes the captured item to onItemClick.
 */
package app.workout.screens

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem

class WorkoutItemClickAction(
    val onItemClick: (WorkoutItem) -> Unit,
    val item: WorkoutItem,
) : () -> Unit {

    override fun invoke() {
        onItemClick.invoke(item)
    }
}
