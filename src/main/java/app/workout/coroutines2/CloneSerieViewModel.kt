package app.workout.coroutines2

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

/** The serie being cloned into (CloneSeriesActivity): a copy of it that takes another serie's loads. */
class CloneSerieViewModel(serieToEdit: WorkoutSeries) {
    val serie: WorkoutSeries = serieToEdit.copy()
}
