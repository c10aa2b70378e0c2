package com.zalnerix.common.entities.api.healthtest.flexibility

/**
 * A sit-and-reach flexibility test: when it was taken and the centimetres reached.
 */
data class FlexibilityTestItem(
    val date: String = "",
    val centimeters: Double = 0.0
)
