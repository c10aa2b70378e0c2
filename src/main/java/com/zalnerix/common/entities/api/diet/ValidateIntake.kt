package com.zalnerix.common.entities.api.diet

/**
 * Validate intake: marks an intake of the day's training-day or rest-day diet as taken.
 */
data class ValidateIntake(
    val idIntake: Int,
    val date: String,
    val isGourmet: Boolean,
    val isWorkoutDiet: Boolean
)
