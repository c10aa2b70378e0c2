/*
 * Turns a selected series into a dialog request by storing a new BraroViaConfig in
 * selectedSeriesState with showDialog set to true. The exercise id is stored as text. The volume,
 * intensity and effort values and their types are copied field by field.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import app.workout.edit.BraroViaConfig

class SeriesSelectHandler(
    private val selectedSeriesState: MutableState<BraroViaConfig?>
) : Function1<WorkoutSeries, Unit> {
    override fun invoke(series: WorkoutSeries) {
        selectedSeriesState.value = BraroViaConfig(
            showDialog = true,
            idWorkoutExercise = series.idWorkoutExercise.toString(),
            numberOfSerie = series.numberSerie,
            volumenValue = series.volumenValue,
            volumenType = series.volumenType,
            intensityValue = series.intensityValue,
            intensityType = series.intensityType,
            effortValue = series.effortValue,
            effortType = series.effortType
        )
    }
}
