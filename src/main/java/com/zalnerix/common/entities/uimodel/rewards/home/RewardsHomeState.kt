package com.zalnerix.common.entities.uimodel.rewards.home

import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct

/**
 * Rewards home state.
 */
data class RewardsHomeState(
    val isLoading: Boolean = false,
    val points: Int = 0,
    val urlAmbassador: String = "",
    val rewards: List<RewardRedeemProduct> = emptyList(),
    val listRedeem: List<RedeemViewData> = emptyList()
)
