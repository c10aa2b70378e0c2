package com.zalnerix.common.entities.api.register.centers

/**
 * Centers to register item.
 */
data class CentersToRegisterItem(
    val publicToken: String = "",
    val id: Int = 0,
    val name: String = "",
    val publicLOPDUrl: String = "",
    val regionalConfiguration: com.zalnerix.common.entities.api.RegionalConfigurationDataSettings = com.zalnerix.common.entities.api.RegionalConfigurationDataSettings(),
    val isActiveBiometricsLOPD: Boolean = false,
    val publicBiometricsLOPDUrl: String = ""
)
