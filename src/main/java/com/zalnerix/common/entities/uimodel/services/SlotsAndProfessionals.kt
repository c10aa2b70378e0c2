package com.zalnerix.common.entities.uimodel.services

/**
 * Slots and professionals.
 */
data class SlotsAndProfessionals(
    val slotsInTime: String = "",
    val professionals: List<Any> = emptyList()
)
