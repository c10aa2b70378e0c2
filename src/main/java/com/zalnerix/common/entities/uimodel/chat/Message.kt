package com.zalnerix.common.entities.uimodel.chat

/**
 * A chat message: its text, when it was sent and the files attached to it, who wrote it and its
 * place in the conversation.
 */
data class Message(
    val idAuthor: String? = null,
    val order: Long = 0,
    val message: String? = null,
    val date: String? = null,
    val media: List<MessageMedia> = emptyList()
)
