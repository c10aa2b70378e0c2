package com.zalnerix.common.entities.api.healthtest.strengthtest

/**
 * Strength test data item.
 */
data class StrengthTestDataItem(
    val dateTest: String = ""
)
