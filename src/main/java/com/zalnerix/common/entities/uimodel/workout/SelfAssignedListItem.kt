package com.zalnerix.common.entities.uimodel.workout

/**
 * Self assigned list item.
 */
data class SelfAssignedListItem(
    val name: String = "",
    val isFavorite: Boolean = false
)
