package com.zalnerix.common.entities.api.onboarding

/**
 * An onboarding task: its name, its state (a BraveVanActionType id) and its dates.
 */
data class OnBoardingTask(
    val name: String = "",
    val state: Int = 0,
    val dateRecommended: String? = null,
    val dateTimeScheduled: String? = null,
    val dateValidated: String? = null
)
