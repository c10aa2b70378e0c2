package com.zalnerix.common.entities.uimodel.rewards.redeem

/**
 * Reward redeem product.
 */
data class RewardRedeemProduct(
    val idRedeem: Int = 0,
    val points: Int = 0,
    val units: Int = 0,
    val photo: String = "",
    val title: String = "",
    val description: String = ""
)
