/*
 * Fetches conversations and professional categories at the same time. When the conversation fetch
 * succeeds, the list is sorted newest first.
 */
package chat.legacy

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

fun LegacyMyChatViewModel.initData() {
    viewModelScope.launch {
        val conversationActiveDeferred = getConversationsActive(this)
        val professionalCategoriesDeferred = getProfessionalCategories(this)
        if (conversationActiveDeferred.await()) {
            conversationsActive = conversationsActive.sortedWith(ConversationDateComparator())
        }
        stateEnabled = professionalCategoriesDeferred.await()
        // Publishes to messages if any conversations exist or the categories loaded. Otherwise it
        // signals roomUpdated with false.
        if (conversationsActive.isNotEmpty() || stateEnabled) messages.value = conversationsActive else roomUpdated.value = false
    }
}
