package com.zalnerix.common.entities.api.polls

/**
 * Question.
 */
data class Question(
    val question: Question? = null,
    val answers: List<Answer> = emptyList(),
    val idQuestion: Int = 0
)
