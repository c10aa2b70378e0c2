/*
 * Click action that passes its fixed series to a required callback each time it is invoked.
 */
package app.workout.screens

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

internal class SeriesItemAction(
    private val series: WorkoutSeries,
    private val onSerieClick: (WorkoutSeries) -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        onSerieClick(series)
    }
}
