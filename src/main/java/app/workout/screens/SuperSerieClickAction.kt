/*
 * Runs on click: it wraps item in WorkoutEvent.OpenSuperSerie and hands the event to
 * onSuperSerieClick. item must be a WorkoutSuperSerieItem, or the cast throws ClassCastException
 * when clicked.
 */
package app.workout.screens

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

import events.WorkoutEvent

class SuperSerieClickAction(
    val onSuperSerieClick: (WorkoutEvent) -> Unit,
    val item: WorkoutItem
) : () -> Unit {

    override fun invoke() {
        val event = WorkoutEvent.OpenSuperSerie(item as WorkoutSuperSerieItem)
        onSuperSerieClick.invoke(event)
    }
}
