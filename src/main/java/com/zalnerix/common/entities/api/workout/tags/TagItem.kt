package com.zalnerix.common.entities.api.workout.tags

/**
 * Tag item: a label the center puts on its workouts and programs.
 */
data class TagItem(
    val id: String = "",
    val name: String = ""
)
