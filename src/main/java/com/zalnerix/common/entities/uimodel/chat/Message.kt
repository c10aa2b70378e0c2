package com.zalnerix.common.entities.uimodel.chat

/**
 * Message.
 */
data class Message(
    val media: String = ""
)
