package com.zalnerix.common.entities.api.healthtest

/**
 * Single legend.
 */
data class SingleLegend(
    val identifiers: List<String> = emptyList(),
    val categories: Map<String, String> = emptyMap()
)
