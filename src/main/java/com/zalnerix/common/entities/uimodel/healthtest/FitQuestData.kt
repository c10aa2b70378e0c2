package com.zalnerix.common.entities.uimodel.healthtest

/**
 * A Fit Quest test: its result table (label and value pairs) and the weighings it was taken with.
 */
data class FitQuestData(
    val testInfo: PairTableData? = null,
    val values: List<FitQuestValue> = emptyList()
) {
    /** The rows of the result table, the same for every weighing. */
    val tableData: List<Pair<String, String>>
        get() = testInfo?.values.orEmpty()
}
