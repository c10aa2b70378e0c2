package com.zalnerix.common.entities.api.diet

/**
 * Intake.
 */
data class Intake(
    val proteins: Double = 0.0,
    val hydratos: Double = 0.0,
    val fats: Double = 0.0,
    val making: String = "",
    val isValidated: Boolean = false
)
