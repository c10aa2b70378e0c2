package com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype

/**
 * Filter type selected.
 */
data class FilterTypeSelected(
    val groupInSelected: String = "",
    val activityIdSelected: String = ""
)
