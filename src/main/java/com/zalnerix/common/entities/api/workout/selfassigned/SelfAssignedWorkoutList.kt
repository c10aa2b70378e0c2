package com.zalnerix.common.entities.api.workout.selfassigned

import com.zalnerix.common.entities.uimodel.workout.FitnessObjective
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedWorkout

/**
 * Self assigned workout list: the server sends the items as a plain JSON array.
 */
class SelfAssignedWorkoutList : ArrayList<SelfAssignedWorkoutDto>()

/**
 * One workout template of the list as the server sends it; isMemberTemplate marks the member's
 * own ones.
 */
data class SelfAssignedWorkoutDto(
    val id: String = "",
    val name: String = "",
    val image: String? = null,
    val isFavorite: Boolean = false,
    val dateCreated: String? = null,
    val detailsCount: Int = 0,
    val isMemberTemplate: Boolean = false,
    val type: Int = 0,
    val tags: List<String> = emptyList(),
    /** A routine's (type 2) fitness objective, which the list groups routines by. */
    val objective: FitnessObjective? = null
)

fun SelfAssignedWorkoutDto.toSelfAssignedWorkout(): SelfAssignedWorkout = SelfAssignedWorkout(
    id = id,
    name = name,
    image = image,
    isFavorite = isFavorite,
    dateCreated = dateCreated,
    detailsCount = detailsCount,
    tags = tags
)
