package com.zalnerix.common.entities.api.customapp

/**
 * Chat customization: the chat tab's title.
 */
data class ChatCustomization(
    val name: String = "",
    val conversationListText: String? = null,
    val staffListText: String? = null
)
