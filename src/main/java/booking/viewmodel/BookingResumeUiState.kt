/*
 * Schedules, optional permissions and a filter flag; defaults mean empty, unfiltered and no
 * permission.
 */
package booking.viewmodel

import com.zalnerix.common.entities.api.booking.BookingPermissions
import com.zalnerix.common.entities.uimodel.booking.Schedule

data class BookingResumeUiState(
    val schedules: List<Schedule> = emptyList(),
    val permission: BookingPermissions? = null,
    val filterActive: Boolean = false
)
