package com.zalnerix.common.entities.api.booking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A schedule opened from the diary: the class, the booking permissions and the day it is on.
 */
@Parcelize
data class ScheduleData(
    val permission: @RawValue BookingPermissions? = null,
    val scheduleDto: ScheduleDto? = null,
    val currentDate: String = ""
) : Parcelable
