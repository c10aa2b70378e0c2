package com.zalnerix.common.entities.uimodel.workout.program

/**
 * Zenvo dex weeks.
 */
data class ZenvoDexWeeks(
    val isVisibleProgram: Boolean = false,
    val week: String = "",
    val days: String = ""
)
