/*
 * Adapts a nullable series callback into a no-argument action that always passes null.
 */
package app.workout.ui

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

class WorkoutSeriesNullCallback(
    val onSeriesSelected: (WorkoutSeries?) -> Unit,
) : () -> Unit {
    override fun invoke() = onSeriesSelected(null)
}
