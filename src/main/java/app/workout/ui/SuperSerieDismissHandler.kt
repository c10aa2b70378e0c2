/*
 * Adapts a two-argument result callback to the one-argument form by always passing null as the
 * super serie.
 */
package app.workout.ui

import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

private class SuperSerieDismissHandler(
    private val onResult: (Pair<WorkoutBlockDetail, List<WorkoutBlockDetail>>, WorkoutSuperSerieItem?) -> Unit
) : (Pair<WorkoutBlockDetail, List<WorkoutBlockDetail>>) -> Unit {
    override fun invoke(result: Pair<WorkoutBlockDetail, List<WorkoutBlockDetail>>) {
        // Unlike SuperSerieResultHandler, this handler forwards no super serie.
        onResult(result, null)
    }
}
