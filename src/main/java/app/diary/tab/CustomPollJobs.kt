package app.diary.tab

import com.zalnerix.common.entities.api.polls.Answer
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.Question

/** Records the answer (and written text) the member gave to one question of a custom poll. */
internal class CustomPollNewAnswerJob(
    private val viewModel: CustomPollControlViewModel,
    private val question: Question,
    private val answer: Answer,
    private val textAnswer: String
) {
    suspend operator fun invoke() {
        viewModel.newAnswer(question, answer, textAnswer)
    }
}

/** Builds the custom poll's answers and hands them to onResult. */
internal class PollAnswerResultJob(
    private val onResult: (ParamsAnswerPoll) -> Unit,
    private val viewModel: CustomPollControlViewModel
) {
    suspend operator fun invoke() {
        viewModel.pollAnswerResult(onResult)
    }
}
