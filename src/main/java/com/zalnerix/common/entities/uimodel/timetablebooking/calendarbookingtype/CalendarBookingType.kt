package com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype

/**
 * An activity group the timetable can be filtered by.
 */
data class CalendarBookingType(
    val id: Int = 0,
    val name: String = ""
)
