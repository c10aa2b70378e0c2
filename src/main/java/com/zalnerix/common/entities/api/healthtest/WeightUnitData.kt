package com.zalnerix.common.entities.api.healthtest

/**
 * Weight unit data.
 */
data class WeightUnitData(
    val weight: Double = 0.0,
    val id: Int = 0,
    val massFat: String = "",
    val massMuscle: String = "",
    val adiposity: String = "",
    val massBone: String = "",
    val water: Double = 0.0,
    val tmb: String = "",
    val imc: Double = 0.0,
    val dateScaleUTC: String = "",
    val weighingType: String = "",
    val dailyCalories: Int = 0
)
