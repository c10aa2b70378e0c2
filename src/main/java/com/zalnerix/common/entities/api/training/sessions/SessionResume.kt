package com.zalnerix.common.entities.api.training.sessions

/**
 * Session resume.
 */
data class SessionResume(
    val memberWorkoutResume: MemberWorkoutResume = MemberWorkoutResume(),
    val memberWorkoutSessions: List<MemberWorkoutSession> = emptyList()
)
