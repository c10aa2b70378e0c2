package com.zalnerix.common.entities.api.polls

/**
 * What a poll is about: the class, its room, times and trainer.
 */
data class PollInfoDetailData(
    val name: String? = null,
    val roomName: String? = null,
    val dateStart: String? = null,
    val dateEnd: String? = null,
    val staff: String? = null
)
