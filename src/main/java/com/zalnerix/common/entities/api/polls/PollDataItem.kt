package com.zalnerix.common.entities.api.polls

/**
 * Poll data item.
 */
data class PollDataItem(
    val idPoll: Int = 0,
    val questions: List<Question> = emptyList(),
    val staffAvailable: String = "",
    val tittle: String = "",
    val dateCreation: String = "",
    val id: Int = 0
)
