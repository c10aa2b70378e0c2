package com.zalnerix.common.entities.api.polls

/**
 * Answer.
 */
data class Answer(
    val icon: String = "",
    val idAnswer: Int = 0
)
