/*
 * Renders one row of the staff picker. The row shows the staff member's name and last name, is
 * marked when its id equals the view model's selected staff, and records its id in the view model
 * on click.
 */
package app.poll.list

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.diary.tab.BasePollExperienceRewardsViewModel
import app.diary.tab.PollExperienceRewardsUiState
import com.zalnerix.common.entities.api.booking.Staff
import androidx.compose.ui.graphics.Color
import app.ui.ConfigTextField

internal class StaffItemRenderer(
    private val staffs: List<Staff>,
    private val tint: Long,
    private val uiState: State<PollExperienceRewardsUiState>,
    private val viewModel: BasePollExperienceRewardsViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The caller builds rows with items(size) over this same list, so index always falls
        // inside staffs.
        val staff = staffs[index]
        // The marked state is read from uiState on every composition, so the mark moves whenever
        // staffSelected changes there.
        ConfigTextField(
            modifier = Modifier.padding(horizontal = 16.dp),
            selected = staff.idStaff == uiState.value.staffSelected,
            title = String.format("%s %s", staff.name, staff.lastName),
            color = Color(tint),
            maxLines = -1
        ) {
            viewModel.setStaffSelected(staff.idStaff)
        }
    }
}
