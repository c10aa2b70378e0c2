package com.zalnerix.common.entities.api.chat.conversation

import com.zalnerix.common.entities.uimodel.chat.Conversation
import com.zalnerix.common.entities.uimodel.chat.Message

/**
 * A page of a conversation's messages as the chat server sends it.
 */
data class ConversationDto(
    val nextPage: Int? = null,
    val token: String? = null,
    val messages: List<Message>? = null
)

fun ConversationDto.toConversation() = Conversation(
    nextPage = nextPage,
    token = token.orEmpty(),
    messages = messages.orEmpty()
)
