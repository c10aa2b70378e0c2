package com.zalnerix.common.entities.uimodel.rewards.home

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Redeem view data.
 */
@Parcelize
data class RedeemViewData(
    val name: String = "",
    val date: String = "",
    val photo: String = "",
    val idRewardRedeem: Int = 0,
    val idRedeem: Int = 0,
    val points: Int = 0,
    val description: String = "",
    val code: String = ""
) : Parcelable
