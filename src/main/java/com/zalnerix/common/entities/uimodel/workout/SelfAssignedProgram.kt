package com.zalnerix.common.entities.uimodel.workout

/**
 * A program the member assigned to themselves: its name, image, when it was created, how many items
 * it holds and whether it is a favourite; the ids of its tags.
 */
data class SelfAssignedProgram(
    val id: String = "",
    val name: String = "",
    val image: String? = null,
    val isFavorite: Boolean = false,
    val dateCreated: String? = null,
    val detailsCount: Int = 0,
    val tags: List<String> = emptyList()
)
