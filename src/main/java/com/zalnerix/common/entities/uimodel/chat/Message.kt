package com.zalnerix.common.entities.uimodel.chat

/**
 * A chat message: its text, when it was sent and the files attached to it.
 */
data class Message(
    val message: String? = null,
    val date: String? = null,
    val media: List<MessageMedia> = emptyList()
)
