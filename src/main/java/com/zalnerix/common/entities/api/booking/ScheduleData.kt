package com.zalnerix.common.entities.api.booking

import kotlinx.parcelize.RawValue
import kotlinx.parcelize.Parcelize
import android.os.Parcelable
import com.zalnerix.common.entities.uimodel.booking.Schedule

/**
 * Schedule data.
 */
@Parcelize
data class ScheduleData(
    val permission: @RawValue BookingPermissions? = null,
    val schedules: @RawValue List<Schedule> = emptyList(),
    val date: String = "",
    val currentDate: String = "",
    val scheduleDto: @RawValue ScheduleDto? = null
) : Parcelable
