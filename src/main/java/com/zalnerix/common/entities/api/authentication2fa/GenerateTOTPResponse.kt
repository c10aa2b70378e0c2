package com.zalnerix.common.entities.api.authentication2fa

/**
 * The two-factor setup data the server generates: the QR as a PNG data URL and the same secret
 * for typing in by hand.
 */
data class GenerateTOTPResponse(
    val qrCode: String = "",
    val manualCode: String = ""
)
