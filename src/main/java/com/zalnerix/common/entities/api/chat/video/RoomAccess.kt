package com.zalnerix.common.entities.api.chat.video

/**
 * The chat server's answer to joining a video room: the room and the access token to connect with.
 */
data class RoomAccess(
    val idRoom: String = "",
    val token: String = ""
)
