/*
 * Snapshot the diary screen renders: loading flag, diary entries and a selected entry's schedule.
 */
package diary

import com.zalnerix.common.entities.api.booking.ScheduleData
import com.zalnerix.common.entities.api.home.DiaryActivityData

data class DiaryHomeUiState(
    val loading: Boolean = false,
    val data: DiaryActivityData? = null,
    val scheduleData: ScheduleData? = null
)
