/*
 * Exposes the schedule repository and the diaryActivity event that DiaryDataRequest reads and
 * writes; null in diaryActivity marks a failed load.
 */
package app.diary.legacy

import androidx.lifecycle.ViewModel
import storage.ScheduleTaskRepository
import com.zalnerix.common.entities.api.home.DiaryActivityData
import livedata.LiveEvent

class YourDiaryViewModel(
    getSheduleTaskRepository: ScheduleTaskRepository,
) : ViewModel() {

    val scheduleTaskRepository: ScheduleTaskRepository = getSheduleTaskRepository

    val diaryActivity = LiveEvent<DiaryActivityData?>()
}
