/*
 * Renders the staff search field for one poll. Its text lives in a MutableState owned by the
 * caller. Every edit goes through StaffSearchHandler, which writes that state and asks the view
 * model to search the poll's available staff.
 */
package app.poll.list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.SearchField
import app.diary.tab.BasePollExperienceRewardsViewModel
import com.zalnerix.common.entities.api.polls.PollDataItem
import com.Zaltalin.TgApp.R

internal class StaffSearchItem(
    private val searchText: MutableState<String>,
    private val pollItem: PollDataItem,
    private val viewModel: BasePollExperienceRewardsViewModel,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        // A new StaffSearchHandler is built on each composition. It keeps no state of its own
        // beyond the references it is given, so only the callback object changes.
        SearchField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp
                ),
            label = "",
            text = searchText.value,
            hint = stringResource(R.string.txt_search_staff),
            onValueChange = StaffSearchHandler(
                searchText = searchText,
                pollItem = pollItem,
                viewModel = viewModel
            )
        )
    }
}
