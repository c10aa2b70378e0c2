/*
 * No-argument callback that reports an empty series selection by passing null to onSeriesSelected.
 */
package app.workout.ui

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

internal class ImportSeriesAction(
    private val onSeriesSelected: (WorkoutSeries?) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSeriesSelected(null)
    }
}
