package com.zalnerix.common.entities.uimodel.workout.program

/**
 * Zenvo dex weeks: one week of a program, its days and whether it is shown expanded.
 */
data class ZenvoDexWeeks(
    val isVisibleProgram: Boolean = false,
    val week: String = "",
    val days: List<ZenvoDexDay> = emptyList()
)

/** One day of a program's week and the items planned on it. */
data class ZenvoDexDay(
    val day: String = "",
    val itemsInDay: List<WorkoutItemInProgram> = emptyList()
)
