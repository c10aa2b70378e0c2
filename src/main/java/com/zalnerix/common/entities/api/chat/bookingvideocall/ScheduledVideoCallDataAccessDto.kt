package com.zalnerix.common.entities.api.chat.bookingvideocall

/**
 * The chat server's answer to joining a booked video session once its window is open: the
 * token the call connects with and the room it connects to (identity).
 */
data class ScheduledVideoCallDataAccessDto(
    val accessToken: String = "",
    val identity: String = ""
)
