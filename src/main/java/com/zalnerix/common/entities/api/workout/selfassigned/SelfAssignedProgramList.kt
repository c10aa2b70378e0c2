package com.zalnerix.common.entities.api.workout.selfassigned

import com.zalnerix.common.entities.uimodel.workout.SelfAssignedProgram

/**
 * Self assigned program list: the server sends the items as a plain JSON array.
 */
class SelfAssignedProgramList : ArrayList<SelfAssignedProgramDto>()

/**
 * One program of the list as the server sends it; isMemberTemplate marks the member's own ones.
 */
data class SelfAssignedProgramDto(
    val id: String = "",
    val name: String = "",
    val image: String? = null,
    val isFavorite: Boolean = false,
    val dateCreated: String? = null,
    val detailsCount: Int = 0,
    val isMemberTemplate: Boolean = false,
    val type: Int = 0,
    val tags: List<String> = emptyList()
)

fun SelfAssignedProgramDto.toSelfAssignedProgram(): SelfAssignedProgram = SelfAssignedProgram(
    id = id,
    name = name,
    image = image,
    isFavorite = isFavorite,
    dateCreated = dateCreated,
    detailsCount = detailsCount,
    tags = tags
)
