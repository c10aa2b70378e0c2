package com.zalnerix.common.entities.uimodel.health.weight

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Weight data pro.
 */
@Parcelize
data class WeightDataPro(
    val imc: Double = 0.0,
    val bodyFatPercentage: Double = 0.0,
    val muscleMass: Double = 0.0,
    val visceralFat: Double = 0.0,
    val percentageWater: Double = 0.0,
    val weight: Double = 0.0,
    val gender: String = "",
    val muscleKgTrunk: Double = 0.0,
    val bodyFatKgTrunk: String = "",
    val muscleKgLeftArm: Double = 0.0,
    val bodyFatKgLeftArm: String = "",
    val muscleKgRightArm: Double = 0.0,
    val bodyFatKgRightArm: String = "",
    val muscleKgLeftLeg: Double = 0.0,
    val bodyFatKgLeftLeg: String = "",
    val muscleKgRightLeg: Double = 0.0,
    val bodyFatKgRightLeg: String = "",
    val bodyFat: String = "",
    val basalMetabolism: String = "",
    val boneMass: Double = 0.0
) : Parcelable
