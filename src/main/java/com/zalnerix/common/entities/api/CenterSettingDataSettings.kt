package com.zalnerix.common.entities.api

/**
 * The center's settings: biometric consent, training section and public links.
 */
data class CenterSettingDataSettings(
    val isActiveBiometricLOPD: Boolean = false,
    val mustShowTrainingSection: Boolean = false,
    val publicBiometricLOPDUrl: String? = null,
    val publicCapacityUrl: String? = null,
    val publicLOPDDietUrl: String? = null
)
