package com.zalnerix.common.entities.uimodel.health.weight

import kotlin.math.roundToInt

/**
 * The member's activity level as stored in the profile (1 to 4, the training frequency the
 * member answered), with the factor that turns the basal metabolism into daily calories.
 */
enum class ActivityLevel(val id: Int, val factor: Double) {
    SEDENTARY(1, 1.2),
    LIGHT(2, 1.375),
    MODERATE(3, 1.55),
    INTENSE(4, 1.725);

    companion object {
        /** An unknown or unset level counts as sedentary. */
        fun getType(id: Int?): ActivityLevel = entries.firstOrNull { it.id == id } ?: SEDENTARY
    }
}

/**
 * The calories the member burns in a day: the basal metabolism times the activity factor.
 */
fun diaryComsumedCalies(activityLevel: ActivityLevel, basalMetabolism: Double): Int =
    (basalMetabolism * activityLevel.factor).roundToInt()
