/*
 * Reads the first message of the current conversation from the repository's cached conversations,
 * and stores it as the view model's last message.
 */
package chat.viewmodel

import com.zalnerix.common.entities.api.chat.toMessage
import com.zalnerix.common.entities.uimodel.chat.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateLastMessageJob(private val viewModel: ConversationViewModel) {
    suspend operator fun invoke() {
        val lastMessage = withContext(Dispatchers.IO) { FetchLastMessage(viewModel)() }
        // When no message could be read, the last message is left unchanged and refreshState is
        // not called.
        lastMessage?.let {
            viewModel.lastMessage.value = it
            viewModel.refreshState()
        }
    }

    class FetchLastMessage(private val viewModel: ConversationViewModel) {
        operator fun invoke(): Message? {
            val id = viewModel.idConversation
            return try {
                // Any exception, including no conversation with this id or an empty message list,
                // is turned into null.
                toMessage(viewModel.conversationActiveRepository.conversations.first { it.id == id }.messages.first())
            } catch (ex: Exception) {
                null
            }
        }
    }
}
