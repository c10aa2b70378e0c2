package com.zalnerix.common.entities.api.reward

/**
 * Rewards app setting.
 */
data class RewardsAppSetting(
    val isActivePollMemberProgram: Boolean = false,
    val pointsPollMemberNPS: Int = 0,
    /** Points for rating a class, and for rating the attention received. */
    val pointsPollMemberActivity: Int = 0,
    val pointsPollMemberServices: Int = 0,
    /** Finishing a workout earns points, and how many. */
    val isActiveWorkoutMemberProgram: Boolean = false,
    val pointsWorkoutMember: Int = 0,
    val isActiveTutorial: Boolean = false,
    val isTutorialDone: Boolean = false,
    /** The member shares a link that brings in referrals. */
    val isActiveAmbassador: Boolean = false,
    /** The points the center gives a new member (the tutorial's welcome). */
    val pointsWelcomeGitfMember: Int = 0
)
