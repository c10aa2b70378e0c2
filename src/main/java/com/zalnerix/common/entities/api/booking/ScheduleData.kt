package com.zalnerix.common.entities.api.booking

import kotlinx.parcelize.RawValue
import kotlinx.parcelize.Parcelize
import android.os.Parcelable
import com.zalnerix.common.entities.uimodel.booking.Schedule

/**
 * Schedule data; the current date is the day it is on, as the repository sets it (date).
 */
@Parcelize
data class ScheduleData(
    val permission: @RawValue BookingPermissions? = null,
    val schedules: @RawValue List<Schedule> = emptyList(),
    val date: String = "",
    val currentDate: String = date,
    val scheduleDto: @RawValue ScheduleDto? = null
) : Parcelable
