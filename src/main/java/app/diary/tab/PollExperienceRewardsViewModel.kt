/*
 * Implements the rating screen's view model with a single state flow. Each setter updates it
 * through copy, so the other fields carry over, and resetState swaps in a fresh default state.
 * searchStaff filters a staff list passed in by the caller off the main thread, then writes the
 * matches into staffList.
 */
package app.diary.tab

import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.booking.Staff
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PollExperienceRewardsViewModel : BasePollExperienceRewardsViewModel() {

    private val mutableUiState = MutableStateFlow(PollExperienceRewardsUiState())
    override val uiState: StateFlow<PollExperienceRewardsUiState> = mutableUiState.asStateFlow()

    /**
     * Kept so that a newer search cancels the one still running and only the latest filter's
     * result reaches the state.
     */
    private var searchJob: Job? = null

    override fun setStaffSelected(staffSelected: String) {
        mutableUiState.value = mutableUiState.value.copy(staffSelected = staffSelected)
    }

    override fun setStarSelected(starSelected: Int) {
        mutableUiState.value = mutableUiState.value.copy(starSelected = starSelected)
    }

    override fun setFeedbackText(feedbackText: String) {
        mutableUiState.value = mutableUiState.value.copy(feedbackText = feedbackText)
    }

    override fun resetState() {
        mutableUiState.value = PollExperienceRewardsUiState()
    }

    override fun searchStaff(filter: String, staffList: List<Staff>) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val result = withContext(Dispatchers.Default) {
                // A blank filter gives no results rather than the full list.
                return@withContext if (filter.isNotBlank()) {
                    staffList.filter { staff ->
                        String.format("%s %s", staff.name, staff.lastName).contains(filter)
                    }
                } else {
                    emptyList()
                }
            }

            mutableUiState.value = mutableUiState.value.copy(staffList = result)
        }
    }
}
