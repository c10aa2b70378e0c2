package com.zalnerix.common.entities.api.healthtest.cooperTest

import com.zalnerix.common.entities.api.healthtest.SingleLegend

/**
 * Cooper test data.
 */
data class CooperTestData(
    val tests: List<CooperTestItem> = emptyList(),
    val legend: SingleLegend = SingleLegend()
)
