package com.zalnerix.common.entities.api.workout.tags

/**
 * Tag item.
 */
data class TagItem(
    val id: String = ""
)
