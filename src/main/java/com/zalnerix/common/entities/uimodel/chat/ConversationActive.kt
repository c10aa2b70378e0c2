package com.zalnerix.common.entities.uimodel.chat

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Conversation active: one of the member's open chats, with its last message and unread count.
 */
@Parcelize
data class ConversationActive(
    val id: String = "",
    val name: String = "",
    val lastMessage: String = "",
    val date: String = "",
    val unreadMessages: Int = 0
) : Parcelable
