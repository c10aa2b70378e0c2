package com.zalnerix.common.entities.api.register.centers

/**
 * Center register info.
 */
data class CenterRegisterInfo(
    val id: Int = 0,
    val name: String = "",
    val publicToken: String = "",
    val publicLOPDUrl: String = "",
    val metricSystem: Boolean = false,
    val isActiveBiometricsLOPD: Boolean = false,
    val publicBiometricsLOPDUrl: String = ""
)
