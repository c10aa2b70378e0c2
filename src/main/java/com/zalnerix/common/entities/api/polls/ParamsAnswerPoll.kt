package com.zalnerix.common.entities.api.polls

/**
 * Params answer poll.
 */
data class ParamsAnswerPoll(
    val idPoll: Int = 0,
    val answers: List<Answer> = emptyList(),
    val fillData: List<Any> = emptyList()
)
