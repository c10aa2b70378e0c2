/*
 * Runs one exercise-menu action after the bottom sheet closes. It hides the sheet, reads the
 * series from the open serie options menu, and then routes the event to a view model update, an
 * edit config, a replace callback or the onClickBraroVia callback.
 */
package app.workout.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.workout.edit.BraroViaConfig
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.workout.utils.ElementsToSheetModalOptions

internal suspend fun DetailExerciseActionCoroutine(
    sheetState: SheetState,
    action: ExerciseEvent,
    onClickBraroVia: (WorkoutSeries) -> Unit,
    workoutDetailState: DetailExerciseEditableViewModel,
    onClickEditReplace: (String, String) -> Unit,
    currentOption: MutableState<ElementsToSheetModalOptions>,
    isEditExercise: MutableState<BraroViaConfig>
) {
    // hide() suspends until the sheet is closed, so each branch below runs only once the menu is
    // off screen.
    sheetState.hide()
    // Precondition: currentOption must hold a SerieOptionsMenu whenever this runs, even for events
    // that do not use the series, or this cast throws.
    val ev = currentOption.value as ElementsToSheetModalOptions.SerieOptionsMenu
    val serie = ev.series
    when (action) {
        // The view model launches the update in its own scope
        ExerciseEvent.OnClickEditNumberSerie -> workoutDetailState.onUpdateNumberSerie(serie.numberSerie)

        ExerciseEvent.OnBraroViaClick -> {
            // Replacing the whole BraroViaConfig with isVisible = true is what shows the editor,
            // prefilled with the selected series' volume, intensity and effort values and type
            // ids.
            isEditExercise.value = BraroViaConfig(
                isVisible = true,
                idWorkoutExercise = serie.idWorkoutExercise,
                numSerie = serie.numberSerie,
                volumenNumber = serie.volumenValue,
                volumenTypeId = serie.volumenType,
                intensityNumber = serie.intensityValue,
                intensityTypeId = serie.intensityType,
                effortNumber = serie.effortValue,
                effortTypeId = serie.effortType,
            )
        }

        ExerciseEvent.OnClickEditReplaceExercise -> {
            // Takes the exercise id and title from the view model's current exercise, not from the
            // series; a null title is passed as an empty string.
            onClickEditReplace(
                workoutDetailState.currentExercise.idExercise.toString(),
                workoutDetailState.currentExercise.title.orEmpty()
            )
        }

        ExerciseEvent.DeleteSerie -> {
            onClickBraroVia(serie)
        }

        else -> Unit
    }
}
