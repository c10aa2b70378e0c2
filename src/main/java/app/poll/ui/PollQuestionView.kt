/*
 * Shows one poll question in a rounded panel: the question in bold, a separator, then one
 * selectable row for each answer in the question's order. A click hands both the answer and the
 * row's text to onResult, which matches the (Answer, String) shape that PollAnswerSubmitter takes.
 */
package app.poll.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.unit.dp
import com.zalnerix.common.entities.api.polls.Answer
import com.zalnerix.common.entities.api.polls.Question
import app.ui.ConfigTextField
import androidx.compose.ui.graphics.Color
import app.ui.HorizontalSeparator

@Composable
internal fun PollQuestionView(
    modifier: Modifier = Modifier,
    question: Question,
    color: Long,
    selectedAnswers: Answer?,
    onResult: (Answer, answer: String) -> Unit
) {
    RoundedContainer(
        modifier = modifier
    ) {
        Column {
            Text(
                text = question.question,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                style = TextAndPhotoHelpers.bold18()
            )
            HorizontalSeparator(modifier = Modifier.fillMaxWidth())

            question.answers.forEach { answer ->
                // Type 1 answers are written: their row carries a text field.
                ConfigTextField(
                    title = answer.answer.orEmpty(),
                    selected = selectedAnswers == answer,
                    color = Color(color),
                    maxLines = answer.type,
                    onClick = { textAnswer ->
                        onResult(answer, textAnswer)
                    }
                )
            }
        }
    }
}
