package com.zalnerix.common.entities.uimodel.healthtest

/**
 * Pair table data.
 */
data class PairTableData(
    val keyDate: String = ""
)
