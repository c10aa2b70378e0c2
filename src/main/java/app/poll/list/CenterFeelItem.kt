/*
 * Renders the poll's rating block for a lazy list: a centered bold prompt above a star rating. The
 * shown rating comes from starSelected in the shared UI state. A tap on a star goes through
 * SelectIndexAction to the view model, which must update that state before the new selection shows
 * on recomposition.
 */
package app.poll.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.diary.tab.BasePollExperienceRewardsViewModel
import app.diary.tab.PollExperienceRewardsUiState
import androidx.compose.ui.graphics.Color
import rating.dialog.StarRating
import com.Zaltalin.TgApp.R

internal class CenterFeelItem(
    private val color: Long,
    private val viewModel: BasePollExperienceRewardsViewModel,
    private val changedFlags: Int,
    private val state: State<PollExperienceRewardsUiState>,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier.padding(
                start = 56.dp,
                top = 32.dp,
                end = 56.dp,
                bottom = 24.dp
            )
        ) {
            Text(
                text = stringResource(R.string.txt_your_feel_center),
                modifier = Modifier,
                textAlign = TextAlign.Center,
                style = TextAndPhotoHelpers.bold18()
            )

            // Reading state.value here subscribes this item to starSelected changes. color is
            // taken as a packed ARGB Long, so 0xFFFF0000 gives opaque red. remember keeps one
            // action instance per view model across recompositions.
            StarRating(
                rating = state.value.starSelected,
                starColor = Color(color),
                onClickStar = remember(viewModel) { SelectIndexAction(viewModel) },
            )
        }
    }
}
