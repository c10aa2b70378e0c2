package com.zalnerix.common.entities.uimodel.rewards.home

/**
 * Redeem view data.
 */
data class RedeemViewData(
    val name: String = "",
    val date: String = "",
    val photo: String = "",
    val idRewardRedeem: Int = 0,
    val idRedeem: Int = 0,
    val points: Int = 0,
    val description: String = ""
)
