package com.zalnerix.common.entities.api.training.sessions

/**
 * A session of the member's routine: its number (and week and day), its state (0 done), the
 * time it takes and the time it took, and when it was completed.
 */
data class MemberWorkoutSession(
    val numberSession: Int = 0,
    val numberSessionWeek: Int = 0,
    val numberSessionDay: Int = 0,
    val sessionState: Int = 0,
    val totalTimeSession: String = "",
    val totalTimeSessionMade: String = "",
    val dateCompleted: String? = null
)
