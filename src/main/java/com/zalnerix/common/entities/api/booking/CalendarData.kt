package com.zalnerix.common.entities.api.booking

/**
 * The timetable the server sends for a range of days: the member's booking permissions and, per
 * day, its schedules.
 */
data class CalendarData(
    val permission: BookingPermissions? = null,
    val calendar: List<CalendarDayData> = emptyList()
)

/**
 * One day of the timetable and its schedules.
 */
data class CalendarDayData(
    val date: String = "",
    val schedules: ArrayList<ScheduleDto> = ArrayList()
)
