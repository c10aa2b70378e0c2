package com.zalnerix.common.entities.api.diet

/**
 * Generate diet.
 */
data class GenerateDiet(
    val status: Int = 0,
    val errorMessage: String = ""
)
