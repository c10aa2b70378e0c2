/*
 * Builds the two footer buttons of the star-rated poll screen as one row of a lazy list. Whether
 * send is enabled follows the screen's shared PollExperienceRewardsUiState, and both clicks are
 * turned into action objects holding the poll and the callbacks.
 */
package app.poll.list

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.UiHelpers
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.AppHelpers
import app.diary.tab.PollExperienceRewardsUiState
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.PollDataItem

/**
 * The poll screen's last row: send (once a star is chosen) in the primary colour with its text
 * colour, and skip, which hands the poll id to onClickSkipPoll.
 */
internal class PollFooterItem(
    private val color: Long,
    private val textColor: Long,
    private val state: State<PollExperienceRewardsUiState>,
    private val onSendCustomPoll: (ParamsAnswerPoll) -> Unit,
    private val pollItem: PollDataItem,
    private val context: Context,
    private val onClickSkipPoll: (String) -> Unit,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        // Reading state.value here makes the row recompose when starSelected changes; at 0 no star
        // is chosen and send stays disabled. SubmitAnswerAction gets the State holder itself
        // rather than its current value.
        AppHelpers.PrimaryButton(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp),
            text = stringResource(R.string.txt_send_poll),
            onClick = SubmitAnswerAction(onSendCustomPoll, pollItem, context, state),
            backgroundColor = Color(color),
            textColor = Color(textColor),
            enabled = state.value.starSelected > 0
        )
        // Same paddings as the custom poll's footer; skip stays enabled whatever the rating.
        UiHelpers.TextOnlyButton(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 42.dp),
            text = stringResource(R.string.txt_skip_survey),
            enabled = true,
            color = Color(color),
            onClick = PollCloseAction(onClickSkipPoll, pollItem)
        )
    }
}
