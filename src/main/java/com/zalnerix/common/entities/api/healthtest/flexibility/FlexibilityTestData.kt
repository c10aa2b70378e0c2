package com.zalnerix.common.entities.api.healthtest.flexibility

/**
 * Flexibility test data.
 */
data class FlexibilityTestData(
    val tests: List<Any> = emptyList(),
    val legend: String = ""
)
