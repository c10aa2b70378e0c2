package com.zalnerix.common.entities.api.services

/**
 * The body of cancelling a booked service: the booked service's id, its action and a reason.
 */
data class CancelBookedRequest(
    val appointmentId: Int = 0,
    val reason: String = "",
    val action: Int = 0,
    val idScheduleService: Int? = null
)
