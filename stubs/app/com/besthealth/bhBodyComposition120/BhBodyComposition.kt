// Stand-in for the vendor body-composition library (bhBodyComposition120, not served): estimates
// the body's make-up from a weighing's impedance with plain bioimpedance formulas (fat-free mass
// after Kyle et al. without the reactance term, water 73% of it, Katch-McArdle basal metabolism).
package com.besthealth.bhBodyComposition120

class BhBodyComposition(
    val heightCm: Int,
    val age: Int,
    val sex: BhSex,
    val peopleType: Int,
) {
    var fatFreeKg = 0.0
    var fatKg = 0.0
    var fatPercentage = 0.0
    var muscleKg = 0.0
    var boneKg = 0.0
    var waterPercentage = 0.0
    var bmi = 0.0
    var basalMetabolism = 0.0
    var visceralFat = 0.0

    /** Fills the estimates for a weighing of [weight] kg at [impedance] ohm. */
    fun calculate(weight: Double, impedance: Int) {
        val h = heightCm.toDouble()
        val male = if (sex == BhSex.MALE) 1 else 0
        fatFreeKg = (0.518 * h * h / impedance.coerceAtLeast(1) + 0.231 * weight + 4.229 * male - 4.104)
            .let { if (peopleType == BhPeopleType.ATHLETE.ordinal) it * 1.03 else it }
            .coerceIn(weight * 0.4, weight * 0.95)
        fatKg = weight - fatFreeKg
        fatPercentage = fatKg * 100 / weight
        boneKg = fatFreeKg * 0.05
        muscleKg = fatFreeKg - boneKg
        waterPercentage = fatFreeKg * 0.73 * 100 / weight
        bmi = weight / (h / 100 * h / 100)
        basalMetabolism = 370 + 21.6 * fatFreeKg
        visceralFat = ((fatPercentage - 10) / 2 + age / 20.0).coerceIn(1.0, 30.0)
    }
}
