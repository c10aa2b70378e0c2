/*
 * Refreshes the shared professional category list from the repository and reports whether it holds
 * any entries afterwards.
 */
package chat.viewmodel

import data.Result

class LoadProfessionalCategoriesJob(private val viewModel: MyChatViewModel) {
    suspend operator fun invoke(): Boolean {
        val result = viewModel.chatRepository.getProfessionalCategories()
        return if (result is Result.Success) {
            viewModel.professionalCategories.clear()
            viewModel.professionalCategories.addAll(result.value)
            viewModel.professionalCategories.isNotEmpty()
        } else {
            // On failure, earlier categories are dropped, so this branch always returns false.
            viewModel.professionalCategories.clear()
            viewModel.professionalCategories.isNotEmpty()
        }
    }
}
