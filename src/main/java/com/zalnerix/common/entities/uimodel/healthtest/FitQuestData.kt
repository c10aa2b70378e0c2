package com.zalnerix.common.entities.uimodel.healthtest

/**
 * A Fit Quest test: its result table (label and value pairs) and the weighings it was taken with.
 */
data class FitQuestData(
    val testInfo: PairTableData? = null,
    val values: List<FitQuestValue> = emptyList()
) {
    /** The result table, the same for every weighing. */
    val tableData: PairTableData
        get() = testInfo ?: PairTableData()
}
