/*
 * Declares the contract for the rating poll screen's view model: one read-only state flow, plus
 * setters, a reset and a staff search that the UI drives.
 */
package app.diary.tab

import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.api.booking.Staff
import kotlinx.coroutines.flow.StateFlow

internal abstract class BasePollExperienceRewardsViewModel : ViewModel() {
    abstract val uiState: StateFlow<PollExperienceRewardsUiState>
    abstract fun setStaffSelected(staffSelected: String)
    abstract fun setStarSelected(starSelected: Int)
    abstract fun setFeedbackText(feedbackText: String)
    abstract fun resetState()
    abstract fun searchStaff(filter: String, staffList: List<Staff>)
}
