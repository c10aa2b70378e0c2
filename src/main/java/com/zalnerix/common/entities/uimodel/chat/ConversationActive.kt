package com.zalnerix.common.entities.uimodel.chat

/**
 * Conversation active.
 */
data class ConversationActive(
    val date: String = ""
)
