package com.zalnerix.common.entities.api.signalr

/**
 * Booking exception.
 */
data class BookingException(
    val code: Int = 0,
    val message: String? = null,
    val msg: String = "",
    val actionFee: String? = null,
    val actionCredits: List<Any>? = null
)
