package com.zalnerix.common.entities.api.healthtest.rockportTest

/**
 * Rockport test data.
 */
data class RockportTestData(
    val tests: List<Any> = emptyList(),
    val legend: String = ""
)
