package com.zalnerix.common.entities.uimodel.services

/**
 * A bookable (or booked) slot of a service as the screen shows it.
 */
data class SlotInTime(
    val action: Int = 0,
    val idStaff: String? = null,
    val date: String = "",
    val idScheduleService: Int? = null,
    val timeSlot: String = "",
    val staffName: String = ""
)
