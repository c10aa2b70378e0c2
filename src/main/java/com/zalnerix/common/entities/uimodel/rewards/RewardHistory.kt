package com.zalnerix.common.entities.uimodel.rewards

/**
 * One movement of the member's points: when, how many (spent ones negative), what for, and the
 * trainer who gave them (none when the app did).
 */
data class RewardHistory(
    val date: String = "",
    val points: Int = 0,
    val title: String = "",
    val description: String = "",
    val user: String? = null
)
