/*
 * Adapts a one-argument result callback to a two-argument handler by always passing null as the
 * WorkoutSuperSerieItem, so block-detail results reach it with no super-series context.
 */
package app.workout.ui

import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

private class BlockDetailResultCallback(
    private val onResult: (
        Pair<WorkoutBlockDetail, List<WorkoutBlockDetail>>,
        WorkoutSuperSerieItem?,
    ) -> Unit,
) : (Pair<WorkoutBlockDetail, List<WorkoutBlockDetail>>) -> Unit {
    override fun invoke(result: Pair<WorkoutBlockDetail, List<WorkoutBlockDetail>>) {
        onResult(result, null)
    }
}
