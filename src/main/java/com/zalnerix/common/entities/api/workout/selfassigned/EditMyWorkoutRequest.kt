package com.zalnerix.common.entities.api.workout.selfassigned

/**
 * Edit my workout request: the member's own workout's new name, description, favourite mark and photo (JPEG in base64, none to keep it).
 */
data class EditMyWorkoutRequest(val name: String, val description: String?, val isFavorite: Boolean, val base64photo: String? = null)
