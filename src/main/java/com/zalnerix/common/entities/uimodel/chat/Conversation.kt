package com.zalnerix.common.entities.uimodel.chat

/**
 * Conversation.
 */
data class Conversation(
    val nextPage: Int? = null,
    val token: String = "",
    val messages: List<Message> = emptyList()
)
