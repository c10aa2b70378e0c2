package com.zalnerix.common.entities.uimodel.services

/**
 * Staff ui.
 */
data class StaffUI(
    val idStaff: String = "",
    val isSelected: Boolean = false
)
