/*
 * Filters the conversation list by a search query and publishes the result as a new chat UI state.
 * The step runs on the IO dispatcher, and its returned state is assigned to the view model's flow
 * once that work finishes.
 */
package chat.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterConversationsJob(
    private val viewModel: MyChatViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        val state = withContext(Dispatchers.IO) { FilterConversationsStep(viewModel, query).invoke() }
        viewModel.mutableUiState.value = state
    }

    class FilterConversationsStep(
        private val viewModel: MyChatViewModel,
        private val query: String
    ) {
        operator fun invoke(): MyChatViewModel.MyChatUiState {
            val professionals = ArrayList(viewModel.professionalCategories)
            // An empty query keeps every conversation. Otherwise matching ignores case, so "TEAM"
            // keeps a conversation named "Team chat". Both branches yield a new list, so the state
            // never shares the view model's mutable list.
            val conversations = if (query.isNotEmpty()) {
                viewModel.conversationList.filter { it.name.contains(query, true) }
            } else {
                ArrayList(viewModel.conversationList)
            }
            // The professional list passes through unchanged. Loading and error flags are always
            // false, so filtering replaces any earlier error state.
            return MyChatViewModel.MyChatUiState(
                loading = false,
                conversationList = conversations,
                professionalList = professionals,
                notifyError = false
            )
        }
    }
}
