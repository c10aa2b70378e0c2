package com.zalnerix.common.entities.api.healthtest.cooperTest

/**
 * Cooper test item: when it was run and the metres covered.
 */
data class CooperTestItem(
    val date: String = "",
    val meters: Int = 0
)
