package app.repository

import com.zalnerix.common.entities.uimodel.notifications.NewMessage

/**
 * The chat conversations with messages the member has not read yet, as the pushes report them.
 */
class ConversationActiveRepository {

    private val unreadConversations = mutableSetOf<String>()

    /** True while some conversation has an unread message. */
    operator fun invoke(): Boolean = synchronized(unreadConversations) { unreadConversations.isNotEmpty() }

    /** Records the message's conversation as unread; returns its id, or null for a message without one. */
    fun handleNewMessage(newMessage: NewMessage): String? {
        val id = newMessage.identityOrigin.takeIf { it.isNotBlank() } ?: return null
        synchronized(unreadConversations) { unreadConversations.add(id) }
        return id
    }
}
