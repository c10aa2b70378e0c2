/*
 * Click action that passes a workout item, paired with a null super-series, to a two-argument
 * callback.
 */
package app.workout.screens

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/**
 * The second argument is always null, so a receiver must handle a missing super-series.
 */
class SuperSerieClickAction(
    private val onClick: (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit,
    private val item: WorkoutItem
) : () -> Unit {
    override fun invoke() {
        // the item is handed on without a type check
        @Suppress("UNCHECKED_CAST")
        (onClick as (WorkoutItem, WorkoutSuperSerieItem?) -> Unit)(item, null)
    }
}
