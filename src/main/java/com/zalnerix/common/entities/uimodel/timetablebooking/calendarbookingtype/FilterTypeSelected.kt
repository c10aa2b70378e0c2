package com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype

/**
 * Filter type selected.
 */
data class FilterTypeSelected(
    val groupInSelected: List<Int> = emptyList(),
    val activityIdSelected: List<Int> = emptyList()
)
