package com.zalnerix.common.entities.api.qr

/**
 * Qr with time of life.
 */
data class QrWithTimeOfLife(
    val qrBase64: String = "",
    val timeToLive: Long = 0
)
