package com.zalnerix.common.entities.uimodel.services

/**
 * A day's slots of a service and the professionals the member can filter them by.
 */
data class SlotsAndProfessionals(
    val slotsInTime: List<SlotInTime> = emptyList(),
    val professionals: List<StaffUI> = emptyList()
)
