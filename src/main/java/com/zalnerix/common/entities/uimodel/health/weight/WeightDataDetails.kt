package com.zalnerix.common.entities.uimodel.health.weight

/**
 * Weight data details.
 */
data class WeightDataDetails(
    val type: WeightDataDetailsType? = null,
    val value: String = "",
    val description: String = "",
    val typeValue: String = ""
)
