package com.zalnerix.common.entities.api.qr

/**
 * Qrdata access control.
 */
data class QRDataAccessControl(
    val qrType: String = "",
    val accessData: QrAuthAccess? = null
)
