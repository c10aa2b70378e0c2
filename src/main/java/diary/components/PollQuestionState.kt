package diary.components

import android.content.Context
import android.content.Intent
import android.view.View
import com.zalnerix.common.entities.api.polls.Question
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer

/** One question of the custom poll list while it is answered: its answer rows, the chosen one and the written text. */
class PollQuestionState(val question: Question) {
    /** The answer rows, in answer order. */
    val views: ArrayList<View> = ArrayList()
    var selectedIndex = -1
    var text = ""

    /** The member's answer; none while nothing is chosen or a written answer is left empty. */
    fun answer(): QuestionAndAnswer? {
        val chosen = question.answers.getOrNull(selectedIndex) ?: return null
        if (chosen.type == 1 && text.isBlank()) return null
        return QuestionAndAnswer(if (chosen.type == 1) text else "", chosen.idAnswer, question.idQuestion)
    }

    /** Tells the list (PollAnswerReceiver) this question's answer. */
    fun publish(context: Context) {
        context.sendBroadcast(
            Intent("com.Zaltalin.TgApp.CHECK_POLL").setPackage(context.packageName).putExtra("POLL_ANSWERS", answer())
        )
    }
}
