package com.zalnerix.common.entities.uimodel.healthtest

/**
 * A table of label and value pairs, under a date.
 */
data class PairTableData(
    val keyDate: String = "",
    val values: List<Pair<String, String>> = emptyList()
)
