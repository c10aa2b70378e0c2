package com.zalnerix.common.entities.uimodel.chat

/**
 * A file attached to a chat message.
 */
data class MessageMedia(
    val id: String? = null,
    val fileName: String? = null,
    val url: String? = null
)
