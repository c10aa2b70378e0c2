package com.zalnerix.common.entities.api.reward

/**
 * Rewards app setting.
 */
data class RewardsAppSetting(
    val isActivePollMemberProgram: Boolean = false,
    val pointsPollMemberNPS: Int = 0,
    val isActiveTutorial: Boolean = false,
    val isTutorialDone: Boolean = false
)
