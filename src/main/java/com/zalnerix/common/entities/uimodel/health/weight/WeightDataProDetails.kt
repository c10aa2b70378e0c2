package com.zalnerix.common.entities.uimodel.health.weight

/**
 * Weight data pro details.
 */
data class WeightDataProDetails(
    val type: WeightDataDetailsType? = null,
    val value: String = "",
    val description: String = "",
    val typeValue: String = ""
)
