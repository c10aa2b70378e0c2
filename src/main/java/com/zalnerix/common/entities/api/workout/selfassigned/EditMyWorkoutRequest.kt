package com.zalnerix.common.entities.api.workout.selfassigned

/**
 * Edit my workout request: the member's own workout's new name, description and favourite mark.
 */
data class EditMyWorkoutRequest(val name: String, val description: String?, val isFavorite: Boolean)
