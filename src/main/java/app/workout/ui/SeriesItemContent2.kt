/*
 * Forwards every parameter unchanged to SeriesItemContent. It adds no logic, and rangeMin and
 * rangeMax pass through unchecked.
 */
package app.workout.ui

import androidx.compose.runtime.Composable
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

@Composable
fun SeriesItemContent2(
    isCompleted: Boolean,
    series: WorkoutSeries,
    onSeriesClick: (WorkoutSeries) -> Unit,
    onSeriesDelete: (WorkoutSeries) -> Unit,
    rangeMin: Long,
    rangeMax: Long,
) {
    SeriesItemContent(
        isCompleted = isCompleted,
        series = series,
        onSeriesClick = onSeriesClick,
        onSeriesDelete = onSeriesDelete,
        rangeMin = rangeMin,
        rangeMax = rangeMax
    )
}
