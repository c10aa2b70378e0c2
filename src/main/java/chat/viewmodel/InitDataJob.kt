package chat.viewmodel

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class InitDataJob(private val viewModel: MyChatViewModel) {
    suspend operator fun invoke() = coroutineScope {
        // If conversations return true, the second await is skipped, but coroutineScope still
        // waits for both loads.
        val deferredConversations = async { LoadConversationsJob(viewModel)() }
        val deferredProfessionals = async { LoadProfessionalCategoriesJob(viewModel)() }
        // An error is shown only when neither list has any entries.
        val hasData = deferredConversations.await() || deferredProfessionals.await()
        if (!hasData) {
            viewModel.mutableUiState.value = MyChatViewModel.MyChatUiState(notifyError = true)
            return@coroutineScope
        }
        // Snapshots are published so that later reloads, which clear and refill these lists, do
        // not change this state.
        val conversations = ArrayList(viewModel.conversationList)
        val professionals = ArrayList(viewModel.professionalCategories)
        viewModel.mutableUiState.value = MyChatViewModel.MyChatUiState(
            loading = false,
            conversationList = conversations,
            professionalList = professionals,
            notifyError = false
        )
    }
}
