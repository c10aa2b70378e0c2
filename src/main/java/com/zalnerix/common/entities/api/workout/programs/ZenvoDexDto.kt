package com.zalnerix.common.entities.api.workout.programs

import com.zalnerix.common.entities.uimodel.workout.program.ZenvoDex
import com.zalnerix.common.entities.uimodel.workout.program.ZenvoDexWeeks

/**
 * Zenvo dex dto (a training program) as the server sends it.
 */
data class ZenvoDexDto(
    val id: String = "",
    val name: String = "",
    val image: String? = null,
    val isFavorite: Boolean = false,
    val items: List<ZenvoDexWeeks> = emptyList()
)

/**
 * canValidateEventsRandomly says whether the member may validate the program's events in any order.
 */
fun ZenvoDexDto.toZenvoDex(canValidateEventsRandomly: Boolean): ZenvoDex = ZenvoDex(
    id = id,
    name = name,
    image = image,
    isFavorite = isFavorite,
    canValidateEventsRandomly = canValidateEventsRandomly,
    items = items
)
