package com.zalnerix.common.entities.api.healthtest

/**
 * The member's weighings, as the weight history screen loads them.
 */
data class WeightHistory(
    val history: List<WeightUnitData> = emptyList()
)
