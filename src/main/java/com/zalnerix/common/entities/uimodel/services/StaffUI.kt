package com.zalnerix.common.entities.uimodel.services

/**
 * A professional of a service and whether the slot filter keeps them.
 */
data class StaffUI(
    val idStaff: String = "",
    val staffName: String = "",
    val urlPhoto: String? = null,
    val isSelected: Boolean = false
)
