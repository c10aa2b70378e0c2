/*
 * Applies an edited super serie's name, lap count and rest time to the item list, computed on the
 * IO dispatcher, then stores and refreshes the result.
 */
package app.workout.coroutines

import app.workout.edit.EditSuperSerieResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BookingWorkoutViewModel.editSuperSerie(
    superSerie: EditSuperSerieResult,
    superSeriePosition: Int
) {
    val newItems = withContext(Dispatchers.IO) {
        listUtils.editSuperSerie(
            superSeriePosition = superSeriePosition,
            name = superSerie.name,
            reps = superSerie.numLaps,
            resTime = superSerie.resTime,
            items = items
        )
    }
    updateItems(newItems)
    refresh(false, false)
}
