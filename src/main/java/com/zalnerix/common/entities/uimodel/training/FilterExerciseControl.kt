package com.zalnerix.common.entities.uimodel.training

/**
 * Filter exercise control.
 */
data class FilterExerciseControl(
    var filterType: Int = 0,
    var subFilterId: Int = 0,
    var filterText: String = "",
    var txtSubFilter: String = ""
)
