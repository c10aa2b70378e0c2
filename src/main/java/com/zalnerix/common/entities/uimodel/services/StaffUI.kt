package com.zalnerix.common.entities.uimodel.services

/**
 * A professional of a service and whether the slot filter keeps them.
 */
data class StaffUI(
    val idStaff: String = "",
    val name: String = "",
    val isSelected: Boolean = false
)
