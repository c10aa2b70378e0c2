package com.zalnerix.common.entities.uimodel.services

/**
 * Slot in time.
 */
data class SlotInTime(
    val action: Int = 0,
    val idStaff: String? = null,
    val date: String = "",
    val idScheduleService: Int? = null,
    val timeSlot: String = ""
)
