/*
 * Rating screen state whose defaults are zero stars, empty feedback, no staff selected and no
 * results.
 */
package app.diary.tab

import com.zalnerix.common.entities.api.booking.Staff

internal data class PollExperienceRewardsUiState(
    val starSelected: Int = 0,
    val feedbackText: String = "",
    val staffSelected: String? = null,
    val staffList: List<Staff> = emptyList()
)
