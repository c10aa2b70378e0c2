package com.zalnerix.common.entities.api.diet

/**
 * Intake.
 */
data class Intake(
    val proteins: List<Any> = emptyList(),
    val hydratos: List<Any> = emptyList(),
    val fats: Double = 0.0,
    val making: String = "",
    val isValidated: Boolean = false
)
