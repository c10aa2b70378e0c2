package com.zalnerix.common.entities.api.polls

/**
 * A poll to show in the diary, with what to do when it is answered, skipped or closed.
 */
data class ResultPollData(
    val pollDataItem: PollDataItem,
    val onClickSendCustomPoll: OnSendCustomPollListener? = null,
    val onClickSkipPoll: OnSkipPollListener? = null,
    val onClickClose: OnClickClose? = null
)
