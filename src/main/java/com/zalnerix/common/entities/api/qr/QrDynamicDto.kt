package com.zalnerix.common.entities.api.qr

/**
 * Qr dynamic dto as the server sends it.
 */
data class QrDynamicDto(
    val value: String = ""
)
