/*
 * Loads assistant progress on the IO dispatcher and publishes it to the view model's
 * assistantProgress, or publishes null when progress is complete or the load fails.
 */
package app.diary.legacy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AssistantDataRequest(
    private val viewModel: YourAssistantViewModel
) {
    suspend operator fun invoke() {
        val response = withContext(Dispatchers.IO) {
            viewModel.assistantProgressDataRepository.getAssistantProgress()
        }
        when (response) {
            is data.Result.Success -> {
                val progress = response.value
                // At 100 or more, the induction flag is saved as true and null is published
                // instead of the progress.
                if (progress.percentageProgress >= 100) {
                    viewModel.braveVanPreferences.sharedPreferences.edit()
                        .putBoolean(viewModel.braveVanPreferences.key, true)
                        .apply()
                    viewModel.assistantProgress.value = null
                } else {
                    // The progress object gets the center name before it is published.
                    progress.name = viewModel.centerRepository.getCenterName()
                    viewModel.assistantProgress.value = progress
                }
            }
            is data.Result.Failure -> {
                viewModel.assistantProgress.value = null
            }
        }
    }
}
