/*
 * Click action that passes a fixed series to an optional callback; if the callback is null,
 * invoking does nothing.
 */
package app.workout.screens

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

internal class SeriesClickAction(
    private val series: WorkoutSeries,
    private val onSerieClick: ((WorkoutSeries) -> Unit)?,
) : Function0<Unit> {

    override fun invoke() {
        onSerieClick?.invoke(series)
    }
}
