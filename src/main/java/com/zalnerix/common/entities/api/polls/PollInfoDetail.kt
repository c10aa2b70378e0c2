package com.zalnerix.common.entities.api.polls

/**
 * One row of a poll's detail: its text and kind.
 */
data class PollInfoDetail(
    val info: String,
    val type: PollInfoDetailType
)
