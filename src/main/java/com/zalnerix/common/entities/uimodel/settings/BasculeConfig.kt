package com.zalnerix.common.entities.uimodel.settings

/**
 * Bascule config.
 */
data class BasculeConfig(
    val birthdate: String = "",
    val onCallClick: String = "",
    val call: String = "",
    /** The person the scale weighs: height in cm, gender 0 male or 1 female, activity level 1-4. */
    val height: Int = 0,
    val gender: Int = 0,
    val activityLevel: Int = 0
)
