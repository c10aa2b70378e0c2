package com.zalnerix.common.entities.api.health

/**
 * Weight measurement data: a smart-scale weighing as it is sent to the member's history (kg, %,
 * kcal; the date is the weighing's ISO time).
 */
class WeightMeasurementData(
    val weight: Double,
    val massBone: Double,
    val imc: Double,
    val metabolicAge: Int,
    val massMuscle: Double,
    val water: Double,
    val dailyCalories: Double,
    val massFat: Double,
    val adiposity: Double,
    val protein: Int,
    val tmb: Double,
    val bodyScore: Int,
    val dateScaleUTC: String,
    val deviceName: String?,
    val deviceMac: String?,
    val impedance: Int,
    val bodyType: Int,
)
