package com.zalnerix.common.entities.api.services

/**
 * Book service request as the server sends it.
 */
data class BookServiceRequest(
    val action: Int = 0,
    val idStaff: String? = null,
    val date: String = "",
    val idScheduleService: Int? = null,
    val forceBooked: Boolean = false
)
