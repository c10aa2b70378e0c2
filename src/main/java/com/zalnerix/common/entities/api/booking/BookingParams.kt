package com.zalnerix.common.entities.api.booking

/**
 * The body of a booking: the place or numbered seat chosen (if any), the live-update connection
 * of the app and whether to book over the limit.
 */
data class BookingParams(
    val place: String? = null,
    val idSeat: Int? = null,
    val connectionClientId: String? = null,
    val forceBooking: Boolean = false
)
