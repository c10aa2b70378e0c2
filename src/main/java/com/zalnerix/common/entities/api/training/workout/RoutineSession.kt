package com.zalnerix.common.entities.api.training.workout

import com.zalnerix.common.entities.api.training.Session

/**
 * Routine session.
 */
data class RoutineSession(
    val sessions: List<Session> = emptyList(),
    val imageGoalBackground: String = "",
    val urlImageGoalBackground: String = "",
    val objetiveDescription: String = ""
)
