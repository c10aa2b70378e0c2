package com.zalnerix.common.entities.uimodel.services

/**
 * Staff ui.
 */
data class StaffUI(
    val idStaff: Int = 0,
    val isSelected: Boolean = false
)
