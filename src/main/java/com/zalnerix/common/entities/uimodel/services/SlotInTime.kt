package com.zalnerix.common.entities.uimodel.services

/**
 * Slot in time.
 */
data class SlotInTime(
    val action: String = "",
    val idStaff: Int = 0,
    val date: String = "",
    val idScheduleService: Int = 0,
    val timeSlot: String = ""
)
