/*
 * Fetches diary activity on the IO dispatcher and writes it to the view model's diaryActivity, or
 * writes null on failure.
 */
package app.diary.legacy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DiaryDataRequest(
    private val viewModel: YourDiaryViewModel
) {
    suspend operator fun invoke() {
        val response = withContext(Dispatchers.IO) {
            viewModel.scheduleTaskRepository.getDiary()
        }
        when (response) {
            is data.Result.Success -> {
                viewModel.diaryActivity.value = response.value
            }
            is data.Result.Failure -> {
                viewModel.diaryActivity.value = null
            }
        }
    }
}
