package com.zalnerix.common.entities.api.register

/**
 * The member's answers to the legal terms: LOPD (data protection) first, the biometric consent
 * second.
 */
data class Terms(
    val isAcceptedLOPD: Boolean = false,
    val isAceptedBiometricLOPD: Boolean = false,
    val isAnsweredBiometrics: Boolean = false
)
