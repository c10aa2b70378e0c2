/*
 * Holds the conversation-active repository and the hasNewMessages event that
 * HasNewMessagesCoroutine fills from it.
 */
package app.diary.legacy

import androidx.lifecycle.ViewModel
import livedata.LiveEvent
import app.repository.ConversationActiveRepository

class LegacyAccessChatDiaryViewModel(
    val conversationActiveRepository: ConversationActiveRepository
) : ViewModel() {
    val hasNewMessages = LiveEvent<Boolean>()
}
