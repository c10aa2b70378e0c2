/*
 * Callback contract for an exercise filter sheet: picking a sport, activity or objective,
 * dismissing, clearing, and reporting note text keyed by serie and round ids.
 */
package app.workout.callbacks

import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.Sport

interface ActivityFilterListener {
    fun selectSport(sport: Sport)
    fun selectActivity(activity: Activity)
    fun selectObjective(objective: ExercisesObjectiveFilterItem)
    fun onDismiss()
    fun onClear()

    fun onNoteChanged(serieId: Int, roundId: Int, input: String)
}
