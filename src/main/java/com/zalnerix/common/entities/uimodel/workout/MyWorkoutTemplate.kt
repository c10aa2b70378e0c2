package com.zalnerix.common.entities.uimodel.workout

import com.zalnerix.common.entities.api.training.Exercise

/**
 * My workout template.
 */
data class MyWorkoutTemplate(
    var name: String = "",
    val exerciseList: List<Exercise> = emptyList(),
    val nameWorkout: String = "",
    var isFavorite: Boolean = false,
    var base64photo: String = ""
)
