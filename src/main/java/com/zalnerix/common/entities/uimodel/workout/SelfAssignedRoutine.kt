package com.zalnerix.common.entities.uimodel.workout

/**
 * Self assigned routine.
 */
data class SelfAssignedRoutine(
    val name: String = "",
    val isFavorite: Boolean = false
)
