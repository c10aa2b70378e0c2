package com.zalnerix.common.entities.api.services

/**
 * Cancel booked request as the server sends it.
 */
data class CancelBookedRequest(
    val appointmentId: Int = 0,
    val reason: String = "",
    val action: Int = 0,
    val idScheduleService: Int? = null
)
