package com.zalnerix.common.entities.uimodel.chat

/**
 * Conversation.
 */
data class Conversation(
    val nextPage: String = "",
    val token: String = "",
    val messages: List<Message> = emptyList()
)
