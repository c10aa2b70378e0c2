package chat.viewmodel

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class InitDataJob(private val viewModel: MyChatViewModel) {
    suspend operator fun invoke() = coroutineScope {
        // Both loads are awaited before the lists are published, so neither snapshot below is
        // taken while its load is still filling it.
        val deferredConversations = async { LoadConversationsJob(viewModel)() }
        val deferredProfessionals = async { LoadProfessionalCategoriesJob(viewModel)() }
        val hasConversations = deferredConversations.await()
        val hasProfessionals = deferredProfessionals.await()
        // An error is shown only when neither list has any entries.
        val hasData = hasConversations || hasProfessionals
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
