/*
 * Click action that binds a workout item to the click callback and passes that same item each time
 * it is invoked.
 */
package app.workout.screens

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem

internal class WorkoutItemClickAction(
    private val onWorkoutItemClick: (WorkoutItem) -> Unit,
    private val item: WorkoutItem,
) : Function0<Unit> {

    override fun invoke() {
        onWorkoutItemClick(item)
    }
}
