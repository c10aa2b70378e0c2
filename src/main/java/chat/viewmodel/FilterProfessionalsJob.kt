/*
 * Filters professional categories by a search query, in the same way the conversation filter does,
 * and publishes the result as a new chat UI state. The filtering runs on the IO dispatcher, and
 * its state is assigned to the view model's flow afterwards.
 */
package chat.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterProfessionalsJob(
    private val viewModel: MyChatViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        val state = withContext(Dispatchers.IO) { FilterProfessionalsStep(viewModel, query).invoke() }
        viewModel.mutableUiState.value = state
    }

    class FilterProfessionalsStep(private val viewModel: MyChatViewModel, private val query: String) {
        operator fun invoke(): MyChatViewModel.MyChatUiState {
            val conversations = ArrayList(viewModel.conversationList)
            // An empty query copies every category. Otherwise the match is a case-insensitive
            // substring, so "derm" keeps "Dermatology". The conversation list is copied unchanged,
            // and the loading and error flags are reset.
            val professionals = if (query.isNotEmpty()) {
                viewModel.professionalCategories.filter { it.name.contains(query, true) }
            } else {
                ArrayList(viewModel.professionalCategories)
            }
            return MyChatViewModel.MyChatUiState(
                loading = false,
                conversationList = conversations,
                professionalList = professionals,
                notifyError = false
            )
        }
    }
}
