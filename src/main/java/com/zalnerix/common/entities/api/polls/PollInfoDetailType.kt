package com.zalnerix.common.entities.api.polls

/**
 * The poll info detail type values the app tells apart.
 */
enum class PollInfoDetailType {
    POLL_INFO_DATE,
    POLL_INFO_DURATION,
    POLL_INFO_ROOM,
    POLL_INFO_TECHNICAL
}
