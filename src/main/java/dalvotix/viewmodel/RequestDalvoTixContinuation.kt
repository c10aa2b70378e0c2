/*
 * Loads categories off the main thread through the view model's repository and writes the outcome
 * back into the view model: the first result's categories on success, or the exception message on
 * failure.
 */
package dalvotix.viewmodel

import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestDalvoTixContinuation(private val viewModel: DalvoTixViewModel) {

    suspend operator fun invoke() {
        // Only the repository call runs on IO; the state writes below run back in the caller's
        // context.
        val requestResult = withContext(Dispatchers.IO) {
            viewModel.virtualRepository.getDalvoTix()
        }
        when (requestResult) {
            is Result.Success -> {
                val result = requestResult.value
                // An empty or malformed response falls back to no categories
                viewModel.categories = try {
                    // An empty result list throws here and ends up as an empty category list.
                    result[0].categories
                } catch (e: Exception) {
                    arrayListOf()
                }
                viewModel.categoriesState.value = viewModel.categories!!
            }

            is Result.Failure -> {
                viewModel.errorMessage.value = requestResult.exception?.message
            }
        }
    }
}
