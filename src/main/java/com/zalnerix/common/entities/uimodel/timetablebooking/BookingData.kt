package com.zalnerix.common.entities.uimodel.timetablebooking

/**
 * Booking data.
 */
data class BookingData(
    val idStaff: Int = 0,
    val date: String = "",
    // A slot's staff member, hour and status colour, and its rows of detail (date, duration, staff)
    val staff: String? = null,
    val hour: String? = null,
    val colorStatus: String? = null,
    val info: List<com.zalnerix.common.entities.api.polls.PollInfoDetail> = emptyList()
)
