package com.zalnerix.common.entities.uimodel.training

/**
 * Filter exercise control.
 */
data class FilterExerciseControl(
    val filterType: String = "",
    val subFilterId: Int = 0
)
