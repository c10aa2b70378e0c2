/*
 * Wraps a SeriesItem row in a content function that takes a NavBackStackEntry, so it can serve as
 * navigation destination content; the entry itself is ignored.
 */
package app.booking.workout

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.workout.ui.SeriesItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

internal fun SeriesSelectionContent(
    series: WorkoutSeries,
    seriesList: List<WorkoutSeries>,
    isSelected: Boolean,
    onSeriesClick: (WorkoutSeries) -> Unit
): @Composable (NavBackStackEntry) -> Unit = {
    SeriesItem(series, seriesList, isSelected, onSeriesClick = onSeriesClick)
}
