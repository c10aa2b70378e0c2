package com.zalnerix.common.entities.api.healthtest

/**
 * Parq11test data: the member's answers to the PAR-Q questions.
 */
data class PARQ11TestData(
    val listQuestion: List<ParQ11Question> = emptyList()
)
