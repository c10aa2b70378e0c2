package com.zalnerix.common.entities.api.signalr

import com.zalnerix.common.entities.uimodel.chat.Message

/**
 * Booking exception.
 */
data class BookingException(
    val code: Int = 0,
    val message: Message? = null,
    val msg: String = "",
    val actionFee: String = "",
    val actionCredits: List<Any> = emptyList()
)
