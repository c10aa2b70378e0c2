package chat.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A message arrived while the chat list shows: the conversations are loaded again, so the one it
 * belongs to moves up with its new last message and unread count.
 */
class NewMessageJob(
    private val viewModel: MyChatViewModel,
    private val idMessage: String
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) { LoadConversationsJob(viewModel)() }
    }
}
