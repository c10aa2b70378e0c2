package com.zalnerix.common.entities.api.healthtest

/**
 * Weight unit data.
 */
data class WeightUnitData(
    val weight: Double = 0.0,
    val id: String = "",
    val massFat: Double = 0.0,
    val massMuscle: Double = 0.0,
    val adiposity: Double = 0.0,
    val massBone: Double = 0.0,
    val water: Double = 0.0,
    val tmb: Double = 0.0,
    val imc: Double = 0.0,
    val dateScaleUTC: String = "",
    val weighingType: Int = 0,
    val dailyCalories: Int = 0
)
