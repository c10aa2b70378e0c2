package com.zalnerix.common.entities.api.polls

/**
 * The kinds of poll the app shows; id is the server's typePoll.
 */
enum class PollType(val id: Int) {
    TODAY_CLASS(1),
    ATTENTION_RECEIVED(2),
    OUR_CENTER(3),
    CUSTOM_POLL(4)
}
