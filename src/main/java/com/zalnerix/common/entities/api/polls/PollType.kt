package com.zalnerix.common.entities.api.polls

/**
 * The poll type values the app tells apart.
 */
enum class PollType {
    ATTENTION_RECEIVED,
    CUSTOM_POLL,
    OUR_CENTER,
    TODAY_CLASS
}
