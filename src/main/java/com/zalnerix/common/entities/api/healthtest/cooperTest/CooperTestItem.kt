package com.zalnerix.common.entities.api.healthtest.cooperTest

/**
 * Cooper test item.
 */
data class CooperTestItem(
    val date: String = ""
)
