package com.zalnerix.common.entities.api.training.workout

import com.zalnerix.common.entities.api.training.Session

/**
 * Routine session.
 */
data class RoutineSession(
    val sessions: List<Session> = emptyList(),
    val imageGoalBackground: String = "",
    val urlImageGoalBackground: String = "",
    val objetiveDescription: String = "",
    /** The routine the sessions belong to, and the ways its exercises may be done. */
    val idWorkoutHeader: Int = 0,
    val executions: List<Execution> = emptyList()
)
