/*
 * Sets a loading state, then on the IO dispatcher deletes the entry named by registryId through
 * healthTestRepository. It finally replaces uiState with a removal-success state or an
 * error-dialog state.
 */
package app.weight

import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes the selected weight registry and publishes the outcome to the view model's ui state.
 */
class RemoveWeightRegistryJob(private val viewModel: WeightClassicDetailViewModel) {

    suspend fun run() {
        viewModel.uiState.value = UiState(isSplashLoading = true)
        val responseSave = withContext(Dispatchers.IO) {
            RemoveWeightRegistryResultJob(viewModel).run()
        }
        viewModel.uiState.value = if (responseSave is Result.Success) {
            UiState(isRemoveRegistrySuccess = true)
        } else {
            UiState(isErrorNotifyDialog = true)
        }
    }

    class RemoveWeightRegistryResultJob(private val viewModel: WeightClassicDetailViewModel) {
        suspend fun run(): Result<*>? {
            // With no registryId the delete is skipped and null is returned, and run treats null
            // as an error.
            val idToDelete = viewModel.registryId ?: return null
            return viewModel.healthTestRepository.deleteWeight(idToDelete)
        }
    }

}
