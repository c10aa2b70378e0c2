/*
 * Builds a poll answer from the current UI state and hands it to onAnswerSubmitted. The answer
 * holds the poll id, the selected staff and one question-answer pair for the poll's first
 * question, with the feedback text and the answer matched to the star rating. Any exception,
 * including one thrown by the callback, shows a short generic error toast and is recorded to
 * Crashlytics.
 */
package app.poll.list

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.PollDataItem
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer
import app.diary.tab.PollExperienceRewardsUiState
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class SubmitAnswerAction(
    private val onAnswerSubmitted: (ParamsAnswerPoll) -> Unit,
    private val pollItem: PollDataItem,
    private val context: Context,
    private val state: State<PollExperienceRewardsUiState>,
) : () -> Unit {
    override fun invoke() {
        // An empty questions list, or no answer whose icon equals starSelected, makes [0] or first
        // throw, which sends control to the catch block.
        try {
            onAnswerSubmitted(
                ParamsAnswerPoll(
                    pollItem.idPoll,
                    state.value.staffSelected,
                    arrayListOf(
                        QuestionAndAnswer(
                            state.value.feedbackText,
                            // The answer whose icon matches the selected star
                            pollItem.questions[0].answers.first { it.icon == state.value.starSelected }.idAnswer,
                            pollItem.questions[0].idQuestion
                        )
                    )
                )
            )
        } catch (e: Exception) {
            Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
