package com.zalnerix.common.entities.uimodel.timetablebooking

/**
 * Send calendar data.
 */
data class SendCalendarData(
    val title: String = "",
    val year: Int = 0,
    val month: Int = 0,
    val day: Int = 0,
    val startHour: Int = 0,
    val startMinute: Int = 0,
    val endHour: Int = 0,
    val endMinute: Int = 0,
    val idCenter: Int = 0,
    val description: String = ""
)
