package com.zalnerix.common.entities.api.polls

/**
 * A possible answer: icon is its star rating, type 1 asks for a written answer.
 */
data class Answer(
    val idAnswer: String = "",
    val icon: Int = 0,
    val type: Int = 0,
    val answer: String? = null
)
