package com.zalnerix.common.entities.uimodel.rewards

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One of the member's referrals: the guest pass they were sent (its QR image, Base64, and link)
 * while it is unused, else how it went.
 */
@Parcelize
data class ReferralData(
    val qrCodeLink: String = "",
    val nameReferral: String = "",
    val qrCode: String? = null,
    val typeReferrals: TypeReferrals = TypeReferrals.PENDING
) : Parcelable
