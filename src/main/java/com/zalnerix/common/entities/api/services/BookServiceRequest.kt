package com.zalnerix.common.entities.api.services

/**
 * Book service request as the server sends it.
 */
data class BookServiceRequest(
    val action: String = "",
    val idStaff: Int = 0,
    val date: String = "",
    val idScheduleService: Boolean = false,
    val forceBooked: String = ""
)
