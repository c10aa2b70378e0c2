package com.zalnerix.common.entities.api.training.sessions

/**
 * Member workout session.
 */
class MemberWorkoutSession
