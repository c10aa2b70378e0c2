package com.zalnerix.common.entities.api.diet

/**
 * The data the member gives to generate a diet (levels 1-based), and the answer state.
 */
data class GenerateDiet(
    val gender: Int = 0,
    val birthdate: String = "",
    val height: Int = 0,
    val weight: Double = 0.0,
    val activityLevel: Int = 0,
    val fitnessGoal: Int = 0,
    val workoutSchedule: Int = 0,
    val status: Int? = null,
    val errorMessage: String? = null
)
