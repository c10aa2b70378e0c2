package com.zalnerix.common.entities.api.healthtest.cooperTest

/**
 * Cooper test data.
 */
data class CooperTestData(
    val tests: List<Any> = emptyList()
)
