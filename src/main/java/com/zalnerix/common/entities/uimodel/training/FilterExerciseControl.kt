package com.zalnerix.common.entities.uimodel.training

/**
 * Filter exercise control.
 */
data class FilterExerciseControl(
    val filterType: Int = 0,
    val subFilterId: Int = 0,
    var filterText: String = ""
)
