package com.zalnerix.common.entities.api.wallet

/**
 * The member's wallet at the center: the credits left and the active plans.
 */
data class WalletData(
    val credits: Int = 0,
    val plans: List<WalletPlan> = emptyList()
)

/** An active plan and the day it ends. */
data class WalletPlan(
    val id: Int = 0,
    val name: String = "",
    val expiration: String? = null
)
