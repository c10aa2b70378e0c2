/*
 * Sends the poll answer on IO. Success removes the poll by its idPoll, and a failure result shows
 * the poll state again. Any thrown exception resets uiState to a fresh state that holds only the
 * home customization.
 */
package app.diary.tab

import data.Result
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestAnswerPollCoroutine(
    private val viewModel: TabDiaryViewModel,
    private val poll: ParamsAnswerPoll
) {

    suspend fun requestAnswerPoll() {
        try {
            when (withContext(Dispatchers.IO) { viewModel.pollsRepository.answerPoll(poll) }) {
                is Result.Success -> {
                    viewModel.removePoll(poll.idPoll)
                }
                is Result.Failure -> viewModel.showPollState()
            }
        } catch (e: Exception) {
            viewModel.uiState.value = TabDiaryState(homeTabData = viewModel.loadHomeCustomization())
        }
    }
}
