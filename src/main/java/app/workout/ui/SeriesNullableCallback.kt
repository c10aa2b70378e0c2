/*
 * Runs onSeriesClick with the stored series when invoked; a null series makes invoke do nothing.
 */
package app.workout.ui

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

class SeriesNullableCallback(
    val series: WorkoutSeries?,
    val onSeriesClick: (WorkoutSeries) -> Unit,
) : () -> Unit {
    override fun invoke() {
        series?.let {
            onSeriesClick(it)
        }
    }
}
