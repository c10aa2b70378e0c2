package com.zalnerix.common.entities.uimodel.workout

/**
 * Self assigned routine.
 */
data class SelfAssignedRoutine(
    val id: Int = 0,
    val name: String = "",
    val isFavorite: Boolean = false
)
