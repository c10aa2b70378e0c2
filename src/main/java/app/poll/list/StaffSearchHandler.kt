/*
 * Handles each edit of the staff search field.
 */
package app.poll.list

import app.diary.tab.BasePollExperienceRewardsViewModel
import com.zalnerix.common.entities.api.polls.PollDataItem
import androidx.compose.runtime.MutableState

internal class StaffSearchHandler(
    private val searchText: MutableState<String>,
    private val pollItem: PollDataItem,
    private val viewModel: BasePollExperienceRewardsViewModel,
) : (String) -> Unit {
    override fun invoke(text: String) {
        // The text is stored first so the field shows what was typed, whatever the search returns.
        searchText.value = text
        // The search is limited to the poll's staffAvailable list.
        viewModel.searchStaff(text, pollItem.staffAvailable)
    }
}
