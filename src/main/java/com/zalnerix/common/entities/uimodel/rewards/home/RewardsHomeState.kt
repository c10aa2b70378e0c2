package com.zalnerix.common.entities.uimodel.rewards.home

/**
 * Rewards home state.
 */
data class RewardsHomeState(
    val isLoading: Boolean = false
)
