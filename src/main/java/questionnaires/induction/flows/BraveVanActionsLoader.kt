/*
 * Fetches the assistant's action list on the IO dispatcher through the view model's repository.
 * Back on the caller's context, it publishes the list to onBoardingTasks on success, or null on
 * failure.
 */
package questionnaires.induction.flows

import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BraveVanActionsLoader(viewModel: InductionFormViewModel) {

    private val braveVanActionsFetch = BraveVanActionsFetch(viewModel)
    private val resultLiveData = viewModel.onBoardingTasks

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            braveVanActionsFetch()
        }.let { result ->
            when (result) {
                is Result.Success -> {
                    resultLiveData.value = result.data
                }

                is Result.Failure -> {
                    // Failure details are dropped, so observers see only null.
                    resultLiveData.value = null
                }
            }
        }
    }

    private class BraveVanActionsFetch(private val viewModel: InductionFormViewModel) {
        /**
         * Wrapped as an invokable class so the loader can call the fetch like a function.
         */
        suspend operator fun invoke() = viewModel.braveVanRepository.getActions()
    }
}
