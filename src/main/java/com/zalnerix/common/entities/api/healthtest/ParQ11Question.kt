package com.zalnerix.common.entities.api.healthtest

/**
 * Par q11question.
 */
data class ParQ11Question(
    val answer: Boolean = false,
    val question: String = ""
)
