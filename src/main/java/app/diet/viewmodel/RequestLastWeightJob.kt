/*
 * Fetches the member's current weight off the main thread and posts it on currentWeight; any
 * failure posts null, so observers must accept a missing weight.
 */
package app.diet.viewmodel

import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestLastWeightJob(private val viewModel: GenerateDietViewModel) {

    suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            viewModel.currentWeightRepository.getCurrentWeight()
        }
        when (result) {
            is Result.Failure -> viewModel.currentWeight.value = null

            is Result.Success -> viewModel.currentWeight.value = result.value
        }
    }
}
