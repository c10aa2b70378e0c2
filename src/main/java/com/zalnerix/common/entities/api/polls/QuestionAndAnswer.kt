package com.zalnerix.common.entities.api.polls

/**
 * The member's answer to one question, with its written text.
 */
data class QuestionAndAnswer(
    val answer: String? = null,
    val idAnswer: String = "",
    val idQuestion: String = ""
)
