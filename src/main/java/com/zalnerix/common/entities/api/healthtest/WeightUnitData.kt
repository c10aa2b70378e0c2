package com.zalnerix.common.entities.api.healthtest

import com.zalnerix.common.entities.uimodel.health.weight.WeightData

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

/**
 * The weighing as the detail screens show it.
 */
fun WeightUnitData.toWeightData(): WeightData = WeightData(
    date = dateScaleUTC,
    weight = weight,
    bodyFat = massFat,
    muscleMass = massMuscle,
    imc = imc,
    visceralFat = adiposity,
    basalMetabolism = tmb,
    boneMass = massBone,
    percentageWater = water,
    bodyFatPercentage = massFat,
    calories = dailyCalories.toDouble(),
    adiposity = adiposity
)
