/*
 * Function object that forwards each ParamsAnswerPoll it receives, unchanged, to onAnswer.
 */
package app.poll.list

import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll

internal class PollAnswerCallback(val onAnswer: (ParamsAnswerPoll) -> Unit) : (ParamsAnswerPoll) -> Unit {
    override fun invoke(poll: ParamsAnswerPoll) {
        onAnswer(poll)
    }
}
