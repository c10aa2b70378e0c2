/*
 * Binds an exercise-in-super-serie menu option to a result callback. WorkoutActionHandler3 builds
 * one before launching an exercise selection, so the selection's single-argument result later
 * reaches onResult together with that option's super serie.
 */
package app.workout.ui

import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.workout.utils.ElementsToSheetModalOptions

/** Forwards a result to [onResult] together with the super serie of [option]. */
class SuperSerieResultHandler(
    private val onResult: (Pair<WorkoutBlockDetail, List<WorkoutBlockDetail>>, WorkoutSuperSerieItem?) -> Unit,
    private val option: ElementsToSheetModalOptions.ExerciseInSuperSerieOptionMenu
) : (Pair<WorkoutBlockDetail, List<WorkoutBlockDetail>>) -> Unit {
    override fun invoke(result: Pair<WorkoutBlockDetail, List<WorkoutBlockDetail>>) {
        // The option's super serie is read when the result arrives, not when the handler is built.
        onResult(result, option.superSerie)
    }
}
