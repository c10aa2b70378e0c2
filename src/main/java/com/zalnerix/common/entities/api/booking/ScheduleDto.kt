package com.zalnerix.common.entities.api.booking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Schedule dto as the server sends it.
 */
@Parcelize
data class ScheduleDto(
    val id: Int = 0,
    val idActivity: Int = 0,
    val name: String = "",
    val isPremium: Boolean = false,
    val amountCredits: Int = 0,
    val state: Int = 0,
    val isNumberedSeat: Boolean = false,
    val activity: ScheduleActivity = ScheduleActivity(),
    var favorite: Boolean = false,
    val staff: @RawValue Staff? = null
) : Parcelable
