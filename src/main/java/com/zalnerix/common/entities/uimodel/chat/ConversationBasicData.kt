/*
 * Carries a conversation's name, optional URL string and online status.
 */
package com.zalnerix.common.entities.uimodel.chat

data class ConversationBasicData(
    val name: String,
    val urlString: String?,
    val isOnline: Boolean
)
