package com.zalnerix.common.entities.api.healthtest.vo2test

/**
 * A VO2 max test: when it was taken and its result.
 */
data class V02TestItem(
    val date: String = "",
    val vo2: Double = 0.0
)
