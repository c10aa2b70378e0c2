/*
 * Suspending handler for an options choice on a series inside a superset. It hides the sheet,
 * takes the series from the open options menu, and then acts on the event's ordinal.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import app.workout.edit.BraroViaConfig
import app.workout.utils.BlockOptionsMenu
import app.workout.utils.ExerciseEvent
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import androidx.compose.material.ModalBottomSheetState

class SuperSetSerieCoroutine(
    val sheetState: ModalBottomSheetState,
    val exerciseEvent: ExerciseEvent,
    val onSeriesSelected: (WorkoutSeries) -> Unit,
    val optionsState: MutableState<BlockOptionsMenu?>,
    val newSeriesState: MutableState<BraroViaConfig>,
) {
    /**
     * The options are read only after sheetState.hide() returns.
     */
    suspend operator fun invoke() {
        sheetState.hide()
        // optionsState must hold a SerieInSuperSet by this point; any other value, null included,
        // makes the cast fail.
        val series = (optionsState.value as BlockOptionsMenu.SerieInSuperSet).series
        // The event is matched by its position in the enum
        when (exerciseEvent.ordinal) {
            // Ordinal 12 copies the series' number and its volume, intensity and effort values and
            // types into a new BraroViaConfig that replaces newSeriesState. Ordinal 21 passes the
            // series to onSeriesSelected, and every other ordinal does nothing. Reordering
            // ExerciseEvent's constants changes which event reaches each branch.
            12 -> newSeriesState.value =
                BraroViaConfig(
                    true,
                    series.idWorkoutExercise,
                    series.numberSerie,
                    series.volumenValue,
                    series.volumenType,
                    series.intensityValue,
                    series.intensityType,
                    series.effortValue,
                    series.effortType)

            21 -> onSeriesSelected(series)
        }
    }
}
