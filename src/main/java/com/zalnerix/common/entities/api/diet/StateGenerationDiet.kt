package com.zalnerix.common.entities.api.diet

/**
 * State generation diet.
 */
data class StateGenerationDiet(
    val success: Boolean = false,
    val code: Int = 0,
    val message: String? = null
)
