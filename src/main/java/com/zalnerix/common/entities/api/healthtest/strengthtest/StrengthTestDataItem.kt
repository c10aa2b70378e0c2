package com.zalnerix.common.entities.api.healthtest.strengthtest

/**
 * Strength test data item: one 1RM test of a muscle group, its repetitions and the weight lifted.
 */
data class StrengthTestDataItem(
    val dateTest: String = "",
    val muscleGroupName: String = "",
    val repetitions: Int = 0,
    val weight: Double = 0.0,
    val strengthRepetitions: List<StrengthRepetition> = emptyList()
)

/** One row of a strength test's table: the %1RM, the weight for it, the repetitions and their weight. */
data class StrengthRepetition(
    val progress: Int = 0,
    val weightRM: Int = 0,
    val repetition: Int = 0,
    val weightRepetition: Int = 0
)
