package com.zalnerix.common.entities.uimodel.braveVan

import android.os.Parcelable
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * What the induction (onboarding) screen opens with: whether it comes from the induction form,
 * the booking action that opened it, and the onboarding tasks.
 */
@Parcelize
data class BraveVanConfigData(
    val isFromInduction: Boolean = false,
    val bookingAction: BookingAction? = null,
    val steps: @RawValue OnBoardingTaskList? = null
) : Parcelable
