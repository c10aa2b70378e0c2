package com.zalnerix.common.entities.uimodel.timetablebooking

/**
 * Booking action.
 */
data class BookingAction(
    val type: String = "",
    val color: String = "",
    val idType: Int = 0,
    val date: String = "",
    val url: String = "",
    val idMemberGroupTask: Int = 0,
    val idTask: Int = 0
)
