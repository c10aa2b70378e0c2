/*
 * Handles a choice from a super-series options sheet. Each call first launches the sheet hide in
 * scope, then takes the super series from sheetOptions, which must hold a SuperSerieOptionsMenu.
 * It dispatches on the event: import and select go to the caller's callbacks and edit fills the
 * edit modal state. Delete, series import and completion go through the view model, and notes set
 * the exercise sheet state.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import app.workout.coroutines.BookingWorkoutViewModel
import app.workout.coroutines.DeleteSuperserieWithIntegration
import app.workout.coroutines.importSeries
import app.workout.edit.EditSuperSetConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import com.zalnerix.workout.utils.ExerciseEvent
import com.zalnerix.workout.utils.ExerciseModalState
import androidx.compose.material.ModalBottomSheetState

internal class SuperSerieActionHandler(
    private val scope: CoroutineScope,
    private val onExerciseAction: (
        WorkoutSuperSerieItem,
        WorkoutExerciseItem?
    ) -> Unit,
    private val onSuperSerieSelected: (WorkoutSuperSerieItem) -> Unit,
    private val workoutViewModel: BookingWorkoutViewModel,
    private val scrollState: ModalBottomSheetState,
    private val sheetOptions: MutableState<ElementsToSheetModalOptions?>,
    private val seriesModalState: MutableState<EditSuperSetConfig?>,
    private val exerciseSheetState: MutableState<ExerciseModalState>
) : (ExerciseEvent) -> Unit {
    override fun invoke(option: ExerciseEvent) {
        // The hide runs concurrently; the event below is handled without waiting for it to finish.
        scope.launch {
            SuperSerieSheetEffect(scrollState)
        }

        // The cast throws if sheetOptions is null or holds another menu type.
        val serie = (sheetOptions.value as ElementsToSheetModalOptions.SuperSerieOptionsMenu).superSerie
        when (option) {
            // The exercise argument is null here, so no single exercise of the series is named.
            ExerciseEvent.ImportExercise -> onExerciseAction(serie, null)
            ExerciseEvent.SelectExercise -> onSuperSerieSelected(serie)
            ExerciseEvent.Edit -> {
                // Prefills the edit modal with the series' current order, name, series count and
                // rest time, and sets shouldShow.
                seriesModalState.value = EditSuperSetConfig(
                    shouldShow = true,
                    order = serie.order,
                    name = serie.name,
                    series = serie.numberOfSeries,
                    restTime = serie.restTime
                )
            }

            ExerciseEvent.Delete -> {
                // A series with an integration is deleted through DeleteSuperserieWithIntegration
                // in the view model's scope. Otherwise deleteElement removes it by order right
                // away.
                if (workoutViewModel.hasIntegration(serie)) {
                    workoutViewModel.viewModelScope.launch { DeleteSuperserieWithIntegration(workoutViewModel, serie) }
                } else {
                    workoutViewModel.deleteElement(serie.order)
                }
            }

            // The import is launched in the view model's scope, so it keeps running after this
            // handler returns.
            ExerciseEvent.ImportSeries -> workoutViewModel.viewModelScope.launch {
                importSeries(workoutViewModel, serie.order)
            }

            // Puts this series into exerciseSheetState as the subject of the exercise sheet.
            ExerciseEvent.Notes -> exerciseSheetState.value = ExerciseModalState.SuperSerie(serie)
            // Within this handler, COMPLETED is the only state a series can be set to.
            ExerciseEvent.Complete -> workoutViewModel.changeState(
                serie,
                StateExercise.COMPLETED,
                null
            )

            else -> Unit
        }
    }
}
