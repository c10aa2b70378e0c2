package com.zalnerix.common.entities.uimodel.timetablebooking

/**
 * Timetable booking action.
 */
data class TimetableBookingAction(
    val date: String = ""
)
