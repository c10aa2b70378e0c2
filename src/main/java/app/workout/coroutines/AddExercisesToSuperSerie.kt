package app.workout.coroutines

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Adds a list of exercises to a super set series.
 *
 * The new list is built on the IO dispatcher. After adding the exercises,
 * it calls the updateItems and refresh methods to keep state updated.
 *
 * @param superSerieItem The superset series item to which the exercises will be added.
 * @param exercises The list of exercise items to be added to the superset.
 */
suspend fun WorkoutViewModel.addExercisesToSuperSerie(
    superSerieItem: WorkoutSuperSerieItem,
    exercises: List<ExerciseBankItem>
) {
    val newList = withContext(Dispatchers.IO) {
        // The superset is passed alongside the full items list, so the helper returns the complete
        // new list, not only the superset.
        listUtils.addExercisesToSuperSerie(superSerieItem, exercises, items)
    }
    // This runs back on the caller's context, only after the IO block completes.
    updateItems(newList)
    refresh(false, false)
}
