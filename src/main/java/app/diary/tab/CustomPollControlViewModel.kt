/*
 * Holds a user's answers to one poll and builds the payload that submits them. initData creates
 * one unanswered entry per question, newAnswer rebuilds the list to replace the entry whose
 * question id matches, and pollAnswerResult maps every entry into ParamsAnswerPoll for a callback.
 * The working copy lives in a private field. The public flow is set from it after each init or
 * answer, and each update replaces the whole list rather than mutating it.
 */
package app.diary.tab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.polls.Answer
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.PollDataItem
import com.zalnerix.common.entities.api.polls.Question
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class CustomPollControlViewModel : ViewModel() {

    private val mutableState: MutableStateFlow<CustomPollState> =
        MutableStateFlow(CustomPollState())
    val state = mutableState.asStateFlow()

    /**
     * Working copy that pollAnswerResult reads; it differs from the emitted state once
     * pollAnswerResult resets it.
     */
    private var customPollState = CustomPollState()
    /**
     * Sent as idPoll and stays "-1" until initData sets it.
     */
    private var pollId = "-1"
    /**
     * Serializes newAnswer updates, so each rebuild starts from the previous one's result instead
     * of overwriting it.
     */
    private val answerMutex = Mutex()

    fun initData(item: PollDataItem) {
        pollId = item.idPoll
        viewModelScope.launch {
            customPollState = withContext(Dispatchers.Default) {
                CustomPollState(item.questions.map { CustomPollItem(it, null, null) })
            }
            mutableState.value = customPollState
        }
    }

    /**
     * Entries are matched by idQuestion, not by object identity, so an id missing from the list
     * changes nothing. A null answer or observation clears that field for the matched question.
     */
    fun newAnswer(questionId: Question, newAnswer: Answer?, observation: String?) {
        viewModelScope.launch {
            answerMutex.withLock {
            customPollState = withContext(Dispatchers.Default) {
                CustomPollState(
                    customPollState.customPoll.map {
                        CustomPollItem(
                            question = it.question,
                            answerSelected = if (it.question.idQuestion == questionId.idQuestion) {
                                newAnswer
                            } else {
                                it.answerSelected
                            },
                            observation = if (it.question.idQuestion == questionId.idQuestion) {
                                observation
                            } else {
                                it.observation
                            }
                        )
                    }
                )
            }
            mutableState.value = customPollState
            }
        }
    }

    fun pollAnswerResult(onResult: (ParamsAnswerPoll) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.Default) {
                val data = customPollState.customPoll.map { answer ->
                    QuestionAndAnswer(
                        answer = answer.observation.orEmpty(),
                        idAnswer = answer.answerSelected?.idAnswer ?: "-1",
                        idQuestion = answer.question.idQuestion
                    )
                }
                return@withContext ParamsAnswerPoll(
                    idPoll = pollId,
                    fillData = ArrayList(data)
                )
            }

            // The list is built on Dispatchers.Default, but the callback runs back in
            // viewModelScope on the main dispatcher.
            onResult(result)
            // Clears the kept answers without emitting a new state
            customPollState = CustomPollState()
        }
    }
}
