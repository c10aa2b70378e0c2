package com.zalnerix.common.entities.api.onboarding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An onboarding task: its name, its state (a BraveVanActionType id) and its dates.
 */
@Parcelize
data class OnBoardingTask(
    val name: String = "",
    val state: Int = 0,
    val dateRecommended: String? = null,
    val dateTimeScheduled: String? = null,
    val dateValidated: String? = null
) : Parcelable
