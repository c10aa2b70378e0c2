/*
 * Adapts a (show, index) callback to onToggle by fixing the workout type and dropping the index.
 */
package app.workout.ui

import com.zalnerix.common.entities.uimodel.workout.WorkoutType

private class WorkoutTypeToggle(
    private val onToggle: (WorkoutType, Boolean) -> Unit,
    private val workoutType: WorkoutType
) : (Boolean, Int) -> Unit {
    override fun invoke(show: Boolean, index: Int) { onToggle(workoutType, show) }
}
