package com.zalnerix.common.entities.api.healthtest

/**
 * Single legend.
 */
data class SingleLegend(
    val identifiers: List<Any> = emptyList(),
    val categories: List<Any> = emptyList()
)
