package com.zalnerix.common.entities.uimodel.timetablebooking

/**
 * Booking data.
 */
data class BookingData(
    val idStaff: Int = 0,
    val date: String = ""
)
