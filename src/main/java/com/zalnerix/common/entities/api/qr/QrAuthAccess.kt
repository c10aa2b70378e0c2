package com.zalnerix.common.entities.api.qr

/**
 * Qr auth access.
 */
data class QrAuthAccess(
    val idAccessPoint: Int = 0
)
