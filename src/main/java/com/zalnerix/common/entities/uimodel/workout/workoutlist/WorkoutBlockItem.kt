package com.zalnerix.common.entities.uimodel.workout.workoutlist

import kotlinx.parcelize.Parcelize

/**
 * A named block header that groups the rows after it.
 */
@Parcelize
data class WorkoutBlockItem(
    override val id: String? = null,
    override val order: Int = 0,
    override val name: String? = null,
    override val type: WorkoutItemType = WorkoutItemType.BLOCK
) : WorkoutItem()
