package com.zalnerix.common.entities.api.polls

/**
 * A poll question and its possible answers.
 */
data class Question(
    val idQuestion: String = "",
    val question: String = "",
    val answers: List<Answer> = emptyList()
)
