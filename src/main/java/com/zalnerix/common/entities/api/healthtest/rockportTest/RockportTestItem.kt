package com.zalnerix.common.entities.api.healthtest.rockportTest

/**
 * A Rockport walking test: when it was taken and the VO2 max it gave.
 */
data class RockportTestItem(
    val date: String = "",
    val vo2max: Double = 0.0
)
