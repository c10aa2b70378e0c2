/*
 * Invokes the conversation-active repository on the IO dispatcher and posts its result to
 * hasNewMessages.
 */
package app.diary.legacy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HasNewMessagesCoroutine(viewModel: LegacyAccessChatDiaryViewModel) {
    viewModel.hasNewMessages.setValue(withContext(Dispatchers.IO) {
        viewModel.conversationActiveRepository()
    })
}
