/*
 * Loads the latest weight for the progress screen. It first marks the view model as loading, then
 * fetches through the nested class on the IO dispatcher. It stores the weight on success or raises
 * the error flag otherwise, and finally lets updateState rebuild the UI state.
 */
package app.profile.progress

import com.zalnerix.common.entities.api.home.CurrentWeightData
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LastWeightDataCoroutine(private val viewModel: ProfileProgressViewModel) {
    suspend fun invoke() {
        viewModel.uiState.value = ProfileProgressViewModel.State(loading = true)
        val result = withContext(Dispatchers.IO) {
            LastWeightResultCoroutine(viewModel).invoke()
        }
        if (result is Result.Success) {
            viewModel.lastWeightData = result.value as CurrentWeightData
        } else {
            viewModel.errorRequest = true
        }
        viewModel.updateState()
    }

    class LastWeightResultCoroutine(private val viewModel: ProfileProgressViewModel) {
        suspend fun invoke(): data.Result<*> {
            return viewModel.currentWeightRepository.get()
        }
    }
}
