/*
 * One poll question with its chosen answer and observation; both stay null until answered.
 */
package app.diary.tab

import com.zalnerix.common.entities.api.polls.Answer
import com.zalnerix.common.entities.api.polls.Question

data class CustomPollItem(
    val question: Question,
    val answerSelected: Answer?,
    val observation: String?
)
