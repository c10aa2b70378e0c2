package com.zalnerix.common.entities.api.healthtest

import com.zalnerix.common.entities.api.polls.Answer

/**
 * Par q11question.
 */
data class ParQ11Question(
    val answer: Answer? = null
)
