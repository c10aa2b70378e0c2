package com.zalnerix.common.entities.api.polls

/**
 * The answers to a poll as the server takes them: rating polls send answers (and the rated
 * staff), custom polls send fillData.
 */
data class ParamsAnswerPoll(
    val idPoll: String = "",
    val staff: String? = null,
    val answers: ArrayList<QuestionAndAnswer>? = null,
    val type: Int? = null,
    val fillData: ArrayList<QuestionAndAnswer>? = null
)
