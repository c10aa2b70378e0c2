package com.zalnerix.common.entities.uimodel.workout.program

/**
 * Zenvo dex: a training program, its weeks and whether its events may be validated in any order.
 */
data class ZenvoDex(
    val id: String = "",
    val name: String = "",
    val image: String? = null,
    val isFavorite: Boolean = false,
    val canValidateEventsRandomly: Boolean = false,
    val items: List<ZenvoDexWeeks> = emptyList()
)
