package com.zalnerix.common.entities.api.diet

/**
 * Diet.
 */
data class Diet(
    val ui: String = "",
    val intakes: List<Intake> = emptyList(),
    val proteinPercentage: Double = 0.0,
    val hydratesPercentage: Double = 0.0,
    val fatPercentage: Double = 0.0,
    val kcalsCompleted: String = "",
    val kcalsObjetive: String = ""
)
