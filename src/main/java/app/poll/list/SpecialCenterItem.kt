/*
 * Renders the free-text feedback block of the poll: a bold prompt above a multi-line text field.
 * The field shows feedbackText from the shared UI state and sends each edit to the view model
 * through TextInputHandler. The state is read in composition, so a change to feedbackText
 * recomposes this item.
 */
package app.poll.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.diary.tab.BasePollExperienceRewardsViewModel
import app.diary.tab.PollExperienceRewardsUiState
import app.ui.TextFieldWithIcons
import com.Zaltalin.TgApp.R

internal class SpecialCenterItem(
    private val viewModel: BasePollExperienceRewardsViewModel,
    changedFlags: Int,
    private val state: State<PollExperienceRewardsUiState>,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            Text(
                text = stringResource(R.string.txt_any_special_in_center),
                modifier = Modifier,
                style = TextAndPhotoHelpers.bold18()
            )

            // The field is controlled: its text is state.value.feedbackText, so typing shows
            // nothing unless setFeedbackText changes that state. remember(viewModel) keeps one
            // handler instance for as long as the view model stays the same, so the callback
            // passed down does not change between recompositions.
            TextFieldWithIcons(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                text = state.value.feedbackText,
                singleLine = false,
                onValueChange = remember(viewModel) { TextInputHandler(viewModel) }
            )

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
