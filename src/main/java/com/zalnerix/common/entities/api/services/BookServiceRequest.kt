package com.zalnerix.common.entities.api.services

/**
 * The body of a service booking: the slot's action, professional and start, the service session
 * when the slot names one, and whether to book over the limit.
 */
data class BookServiceRequest(
    val action: Int = 0,
    val idStaff: String = "",
    val date: String = "",
    val idScheduleService: Int? = null,
    val forceBooked: Boolean = false
)
