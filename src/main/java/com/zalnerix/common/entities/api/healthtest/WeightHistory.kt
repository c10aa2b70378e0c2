package com.zalnerix.common.entities.api.healthtest

/**
 * Weight history: the member's weighings.
 */
data class WeightHistory(
    val history: List<WeightUnitData> = emptyList()
)
