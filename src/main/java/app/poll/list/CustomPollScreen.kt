/*
 * Shows a custom poll as one scrolling column on white: a header row, one row per question kept in
 * CustomPollControlViewModel's state, and a footer with send and skip. The view model is loaded
 * with the poll, each question's answers are handled through it, and the outer callbacks receive
 * close, send and skip.
 */
package app.poll.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.UiHelpers
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.AppHelpers
import app.diary.tab.CustomPollControlViewModel
import app.poll.ui.PollQuestionView
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.PollDataItem
import org.koin.compose.koinInject

/**
 * A custom poll over the diary tab: its header, each question with its answers (written ones
 * with a text field), then send or skip.
 */
@Composable
internal fun CustomPollScreen(
    data: PollDataItem,
    onClickClose: (String) -> Unit,
    onSendCustomPoll: (ParamsAnswerPoll) -> Unit,
    onClickSkipPoll: (String) -> Unit,
    color: Long,
    textColor: Long,
    viewModel: CustomPollControlViewModel = koinInject()
) {
    val state = viewModel.state.collectAsState()
    // Keyed on the poll id, so initData runs again only when another poll is shown, not on every
    // recomposition.
    LaunchedEffect(data.idPoll) { viewModel.initData(data) }
    LazyColumn(modifier = Modifier.fillMaxSize().background(Color.White)) {
        item { PollItemRenderer(onClickClose, data).invoke(this) }
        // The rows follow state.value.customPoll, so they change when the view model replaces that
        // list.
        items(state.value.customPoll.size) { index ->
            val item = state.value.customPoll[index]
            // Each question gets its own PollAnswerSubmitter built from the view model and that
            // question's item.
            PollQuestionView(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                question = item.question,
                color = color,
                selectedAnswers = item.answerSelected,
                onResult = PollAnswerSubmitter(viewModel, item)
            )
        }
        item {
            // Send is enabled only once every question has an answer; with no questions, all() is
            // true and it is enabled at once.
            AppHelpers.PrimaryButton(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp),
                text = stringResource(R.string.txt_send_poll),
                onClick = PollSendAction(viewModel, onSendCustomPoll),
                backgroundColor = Color(color),
                textColor = Color(textColor),
                enabled = state.value.customPoll.all { it.answerSelected != null }
            )
            // Skip is always enabled; its click goes through PollCloseAction with onClickSkipPoll
            // and this poll.
            UiHelpers.TextOnlyButton(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 42.dp),
                text = stringResource(R.string.txt_skip_survey),
                enabled = true,
                color = Color(color),
                onClick = PollCloseAction(onClickSkipPoll, data)
            )
        }
    }
}
