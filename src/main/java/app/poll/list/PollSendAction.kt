/*
 * Launches a PollAnswerResultJob, built from a PollAnswerCallback wrapping onAnswer and from the
 * view model, in the view model's viewModelScope. That scope cancels the job when the view model
 * is cleared.
 */
package app.poll.list

import androidx.lifecycle.viewModelScope
import app.diary.tab.CustomPollControlViewModel
import app.diary.tab.PollAnswerResultJob
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import kotlinx.coroutines.launch

internal class PollSendAction(val viewModel: CustomPollControlViewModel, val onAnswer: (ParamsAnswerPoll) -> Unit) : () -> Unit {
    override fun invoke() {
        val callback = PollAnswerCallback(onAnswer)
        viewModel.viewModelScope.launch { PollAnswerResultJob(callback, viewModel)() }
    }
}
