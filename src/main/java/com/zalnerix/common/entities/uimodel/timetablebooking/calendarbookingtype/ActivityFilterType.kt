package com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype

/**
 * Activity filter type.
 */
data class ActivityFilterType(
    val idActivity: Int = 0,
    val idGroupActivity: Int = 0,
    val name: String = ""
)
