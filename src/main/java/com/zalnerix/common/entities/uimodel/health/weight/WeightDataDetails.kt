package com.zalnerix.common.entities.uimodel.health.weight

import androidx.annotation.StringRes

/**
 * Weight data details.
 */
data class WeightDataDetails(
    val type: WeightDataDetailsType,
    val value: String = "",
    val typeValue: String = "",
    @StringRes val description: Int = 0
)
