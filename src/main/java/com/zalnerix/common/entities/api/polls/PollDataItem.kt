package com.zalnerix.common.entities.api.polls

import com.zalnerix.common.entities.api.booking.Staff

/**
 * A poll waiting for the member's answer: its questions, the staff who can be rated and, for
 * class polls, the class it is about.
 */
data class PollDataItem(
    val idPoll: String = "",
    val typePoll: Int = 0,
    val tittle: String = "",
    val dateCreation: String? = null,
    val questions: List<Question> = emptyList(),
    val staffAvailable: List<Staff> = emptyList(),
    val infoDetail: PollInfoDetailData? = null
)
