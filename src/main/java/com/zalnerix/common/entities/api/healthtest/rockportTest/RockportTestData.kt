package com.zalnerix.common.entities.api.healthtest.rockportTest

import com.zalnerix.common.entities.api.healthtest.SingleLegend

/**
 * Rockport test data: the member's tests and the categories of the result.
 */
data class RockportTestData(
    val tests: List<RockportTestItem> = emptyList(),
    val legend: SingleLegend = SingleLegend()
)
