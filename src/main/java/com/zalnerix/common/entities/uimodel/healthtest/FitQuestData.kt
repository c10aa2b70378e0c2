package com.zalnerix.common.entities.uimodel.healthtest

/**
 * Fit quest data.
 */
data class FitQuestData(
    val testInfo: PairTableData? = null,
    val values: List<Any> = emptyList()
)
