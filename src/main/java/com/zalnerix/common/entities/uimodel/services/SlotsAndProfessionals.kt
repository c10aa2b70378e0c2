package com.zalnerix.common.entities.uimodel.services

/**
 * Slots and professionals.
 */
data class SlotsAndProfessionals(
    val slotsInTime: List<SlotInTime> = emptyList(),
    val professionals: List<StaffUI> = emptyList()
)
