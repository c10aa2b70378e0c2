package com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype

/**
 * A group of classes of the center (by id), with its translated name.
 */
data class CalendarBookingType(
    val id: Int = 0,
    val name: String = ""
)
