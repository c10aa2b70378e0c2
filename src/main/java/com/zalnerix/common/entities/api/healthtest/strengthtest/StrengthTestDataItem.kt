package com.zalnerix.common.entities.api.healthtest.strengthtest

/**
 * Strength test data item: one 1RM test of a muscle group, its repetitions and the weight lifted.
 */
data class StrengthTestDataItem(
    val dateTest: String = "",
    val muscleGroupName: String = "",
    val repetitions: Int = 0,
    val weight: Double = 0.0
)
