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
    val gender: Int = 0,
    val muscleKgTrunk: Double = 0.0,
    val bodyFatKgTrunk: Double = 0.0,
    val muscleKgLeftArm: Double = 0.0,
    val bodyFatKgLeftArm: Double = 0.0,
    val muscleKgRightArm: Double = 0.0,
    val bodyFatKgRightArm: Double = 0.0,
    val muscleKgLeftLeg: Double = 0.0,
    val bodyFatKgLeftLeg: Double = 0.0,
    val muscleKgRightLeg: Double = 0.0,
    val bodyFatKgRightLeg: Double = 0.0,
    val bodyFat: Double = 0.0,
    val basalMetabolism: Double = 0.0,
    val boneMass: Double = 0.0,
    /** The member's age when weighed (the physical-state bands depend on it). */
    val age: Int = 0
) : Parcelable
