/*
 * Data for one group row: its formatted date, exercise, idDetail with its sessions, click listener
 * and color.
 */
package app.addreplace.adapters

import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession

data class SessionGroup(
    val date: String,
    val exercise: Exercise,
    val sessionsGroup: Pair<Long?, ArrayList<HistoricalSession>>,
    val listener: SessionGroupListener,
    val itemColor: Int
)
