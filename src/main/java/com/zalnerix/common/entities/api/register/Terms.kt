package com.zalnerix.common.entities.api.register

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The member's answers to the legal terms: LOPD (data protection) first, the biometric consent
 * second.
 */
@Parcelize
data class Terms(
    val isAcceptedLOPD: Boolean = false,
    val isAceptedBiometricLOPD: Boolean = false,
    val isAnsweredBiometrics: Boolean = false
) : Parcelable
