/*
 * Callback that receives the exercise and the sessions of a tapped group row.
 */
package app.addreplace.adapters

import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession

interface SessionGroupListener {
    fun onGroupClick(exercise: Exercise, sessionsGroup: ArrayList<HistoricalSession>)
}
