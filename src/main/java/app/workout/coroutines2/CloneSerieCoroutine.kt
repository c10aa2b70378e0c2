/*
 * Copies the volume, intensity and effort values and their types from a source series onto the
 * view model's series, overwriting those six fields in place.
 */
package app.workout.coroutines2

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

class CloneSerieCoroutine(
    private val viewModel: CloneSerieViewModel,
    private val sourceSeries: WorkoutSeries
) {

    operator fun invoke() {
        viewModel.serie.volumenValue = sourceSeries.volumenValue
        viewModel.serie.volumenType = sourceSeries.volumenType
        viewModel.serie.intensityValue = sourceSeries.intensityValue
        viewModel.serie.intensityType = sourceSeries.intensityType
        viewModel.serie.effortValue = sourceSeries.effortValue
        viewModel.serie.effortType = sourceSeries.effortType
    }
}
