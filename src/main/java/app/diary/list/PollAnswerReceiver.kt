/*
 * Listens for the poll-check broadcast and passes its answer to the PollResultAdapter it holds.
 * The answer is stored by question id, the adapter's all-answered flag is recomputed, and the
 * footer listener is told the new state.
 */
package app.diary.list

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer

class PollAnswerReceiver(
    val adapter: PollResultAdapter
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            when (intent.action) {
                "com.Zaltalin.TgApp.CHECK_POLL" -> {
                    val answerItem = intent.getParcelableExtra<QuestionAndAnswer>("POLL_ANSWERS")

                    if (answerItem != null) {
                        adapter.answersById[answerItem.idQuestion] = answerItem

                        // all() is true for an empty question list, so a poll with no questions
                        // counts as fully answered as soon as any answer arrives.
                        val allAnswered = adapter.pollData.pollDataItem.questions
                            .all { question -> adapter.answersById[question.idQuestion] != null }

                        adapter.allAnswered.set(allAnswered)

                        adapter.footerListener?.onEnabledChanged(adapter.allAnswered.get())
                    } else {
                        // A broadcast without an answer extra resets the flag to false and
                        // notifies the footer.
                        adapter.allAnswered.set(false)
                        adapter.footerListener?.onEnabledChanged(adapter.allAnswered.get())
                    }
                }
            }
        }
    }
}
