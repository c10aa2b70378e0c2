package com.zalnerix.common.entities.api.booking

/**
 * The center's timetable as the calendar endpoint answers: the booking permissions and the
 * schedules of each day.
 */
data class CalendarData(
    val permission: BookingPermissions? = null,
    val calendar: List<CalendarDay> = emptyList()
)

/**
 * The schedules of one day of the timetable.
 */
data class CalendarDay(
    val schedules: List<ScheduleDto> = emptyList()
)
