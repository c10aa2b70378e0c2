package com.zalnerix.common.entities.api.healthtest.flexibility

import com.zalnerix.common.entities.api.healthtest.SingleLegend

/**
 * Flexibility test data: the member's tests and the categories of the result.
 */
data class FlexibilityTestData(
    val tests: List<FlexibilityTestItem> = emptyList(),
    val legend: SingleLegend = SingleLegend()
)
