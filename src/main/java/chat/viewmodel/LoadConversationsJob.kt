/*
 * Refreshes the view model's shared conversation list from the repository and reports whether any
 * conversations remain afterwards.
 */
package chat.viewmodel

import data.Result

class LoadConversationsJob(private val viewModel: MyChatViewModel) {
    suspend operator fun invoke(): Boolean {
        val result = viewModel.conversationActiveRepository.getConversationsActive(callApi = true)
        return if (result is Result.Success) {
            viewModel.conversationList.clear()
            viewModel.conversationList.addAll(
                result.value
                    .filter { it.lastMessage.isNotEmpty() }
            )
            viewModel.conversationList.isNotEmpty()
        } else {
            // On failure the list is emptied rather than left stale, so this branch always returns
            // false.
            viewModel.conversationList.clear()
            viewModel.conversationList.isNotEmpty()
        }
    }
}
