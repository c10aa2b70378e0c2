package app.repository

import android.content.Context
import api.ChatApi
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.notifications.NewMessage
import data.Result
import extensions.getUrlBase

/**
 * The member's open conversations, read from the chat server and kept for the chat list, the
 * home badge and incoming message pushes.
 */
class ConversationActiveRepository(
    private val context: Context,
    private val chatApi: ChatApi
) {
    var conversations: List<ConversationActive> = emptyList()
        private set

    /** Reads the list again from the server when callApi is set, else returns the kept one. */
    suspend fun getConversationsActive(callApi: Boolean = true): Result<List<ConversationActive>> {
        if (!callApi) return Result.Success(conversations)
        return try {
            val url = context.getUrlBase(R.string.url_base_chat) +
                context.getString(R.string.endpoint_chat_conversations_active)
            conversations = chatApi.getConversationsActive(url).await()
            Result.Success(conversations)
        } catch (e: Exception) {
            Result.Failure(exception = e)
        }
    }

    /** Whether any open conversation has unread messages. */
    suspend operator fun invoke(): Boolean {
        val result = getConversationsActive(callApi = true)
        return result is Result.Success && result.value.any { it.unreadMessages > 0 }
    }

    /**
     * Counts a pushed message as unread in its conversation; returns the conversation's id for
     * the chat badge, or null when the push names none.
     */
    fun handleNewMessage(newMessage: NewMessage): String? {
        val origin = newMessage.identityOrigin ?: return null
        conversations = conversations.map {
            if (it.id == origin) it.copy(lastMessage = newMessage.stringPush ?: it.lastMessage, unreadMessages = it.unreadMessages + 1) else it
        }
        return origin
    }
}
