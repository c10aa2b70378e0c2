package com.zalnerix.common.entities.uimodel.health.weight

import androidx.annotation.StringRes

/**
 * Weight data pro details.
 */
data class WeightDataProDetails(
    val type: WeightDataDetailsType,
    val value: String = "",
    val typeValue: String = "",
    @StringRes val description: Int = 0
)
