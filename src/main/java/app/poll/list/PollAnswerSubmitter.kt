/*
 * Turns an answer pick on a poll question into background work. It reads the question from the
 * poll item at the moment of the click, then runs a new-answer job in the view model's coroutine
 * scope.
 */
package app.poll.list

import androidx.lifecycle.viewModelScope
import app.diary.tab.CustomPollControlViewModel
import app.diary.tab.CustomPollItem
import app.diary.tab.CustomPollNewAnswerJob
import com.zalnerix.common.entities.api.polls.Answer
import kotlinx.coroutines.launch

internal class PollAnswerSubmitter(
    private val viewModel: CustomPollControlViewModel,
    private val state: CustomPollItem
) : Function2<Answer, String, Unit> {
    override fun invoke(answer: Answer, textAnswer: String) {
        val question = state.question
        viewModel.viewModelScope.launch { CustomPollNewAnswerJob(viewModel, question, answer, textAnswer)() }
    }
}
