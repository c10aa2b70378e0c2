package com.zalnerix.common.entities.uimodel.rewards

/**
 * Referral data.
 */
data class ReferralData(
    val qrCodeLink: String = "",
    val nameReferral: String = "",
    val qrCode: String = ""
)
