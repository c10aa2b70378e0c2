package com.zalnerix.common.entities.api.booking

import com.zalnerix.common.entities.uimodel.booking.Schedule

/**
 * Schedule data.
 */
data class ScheduleData(
    val permission: String = "",
    val schedules: List<Schedule> = emptyList(),
    val date: String = "",
    val currentDate: String = "",
    val scheduleDto: ScheduleDto? = null
)
