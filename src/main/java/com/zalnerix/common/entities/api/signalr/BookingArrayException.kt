package com.zalnerix.common.entities.api.signalr

/**
 * A booking error body: {"errors": [...]}, each with the code, message and the fee or credits
 * action the server offers.
 */
data class BookingArrayException(
    val errors: List<BookingException> = emptyList()
)
