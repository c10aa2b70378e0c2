package com.zalnerix.common.entities.uimodel.healthtest

/**
 * Fit quest value.
 */
data class FitQuestValue(
    val weight: Float = 0f,
    val muscle: Int = 0,
    val grease: Int = 0,
    val water: Int = 0,
    val date: String = ""
)
