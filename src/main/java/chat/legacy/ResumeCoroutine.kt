/*
 * Refetches the conversations and, if the fetch succeeds, updates state according to the tab.
 * Nothing is published to LiveData here.
 */
package chat.legacy

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import app.messages.MessageRecipient

fun LegacyMyChatViewModel.resume(tab: MessageRecipient? = null) {
    viewModelScope.launch {
        val resultConversationActive = getConversationsActive(this).await()
        if (resultConversationActive) {
            // The PROFESSIONALS tab only re-sorts the list newest first. Any other tab, including
            // the null default, sets stateEnabled instead.
            when (tab) {
                MessageRecipient.PROFESSIONALS -> {
                    conversationsActive = conversationsActive.sortedWith(ConversationDateComparator())
                }

                else -> {
                    stateEnabled = true
                }
            }
        }
    }
}
