/*
 * Fetches the current weight on the IO dispatcher, then posts the data to currentWeightLiveData,
 * or null on failure, from the caller's context.
 */
package app.diary.legacy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import data.Result

suspend fun LastWeightRequestCoroutine(viewModel: LegacyLastWeightViewModel) {
    when (val result = withContext(Dispatchers.IO) { LastWeightResultCoroutine(viewModel) }) {
        is Result.Success -> viewModel.currentWeightLiveData.value = result.data
        is Result.Failure -> viewModel.currentWeightLiveData.setValue(null)
    }
}
