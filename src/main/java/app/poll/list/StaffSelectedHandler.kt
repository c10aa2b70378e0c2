/*
 * Selects the staff member fixed at construction, sending its idStaff to the view model whatever
 * string arrives.
 */
package app.poll.list

import app.diary.tab.BasePollExperienceRewardsViewModel
import com.zalnerix.common.entities.api.booking.Staff

internal class StaffSelectedHandler(
    private val viewModel: BasePollExperienceRewardsViewModel,
    private val staff: Staff,
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.setStaffSelected(staff.idStaff)
    }
}
