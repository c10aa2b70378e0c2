package com.zalnerix.common.entities.api.polls

/**
 * Result poll data.
 */
data class ResultPollData(
    val onClickSendCustomPoll: String = "",
    val pollDataItem: PollDataItem? = null,
    val onClickSkipPoll: String = ""
)
