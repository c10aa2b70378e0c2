package com.zalnerix.common.entities.uimodel.health.weight

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Weight data.
 */
@Parcelize
data class WeightData(
    val date: String = "",
    val weight: Double = 0.0,
    val bodyFat: Double = 0.0,
    val muscleMass: Double = 0.0,
    val imc: Double = 0.0,
    val visceralFat: Double = 0.0,
    val basalMetabolism: Double = 0.0,
    val boneMass: Double = 0.0,
    val percentageWater: Double = 0.0,
    val bodyFatPercentage: Double = 0.0,
    val calories: Double = 0.0,
    val adiposity: Double = 0.0
) : Parcelable
