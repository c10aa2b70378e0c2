package com.zalnerix.common.entities.api.training.sessions

/**
 * Member workout resume.
 */
data class MemberWorkoutResume(
    val urlImageGoal: String = "",
    val urlImageGoalBackground: String = "",
    val nameWorkout: String = "",
    val goal: String = "",
    val countValidatedSessions: Int = 0,
    val countTotalSessions: Int = 0
)
