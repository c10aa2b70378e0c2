package com.zalnerix.common.entities.uimodel.chat

/**
 * Room active.
 */
data class RoomActive(
    val completeName: String = "",
    val urlPhoto: String = "",
    val idRoom: String = ""
)
