/*
 * Exposes the diary screen's state as a read-only StateFlow whose values the extension functions
 * requestYourDiaryData and requestScheduleData replace whole, and loadDiary only forwards to the
 * first.
 */
package diary

import androidx.lifecycle.ViewModel
import app.booking.repository.CalendarAppRepository
import app.repository.SettingsRepository
import storage.ScheduleTaskRepository
import com.zalnerix.common.entities.api.home.DiaryActivityData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DiaryHomeViewModel(
    val settingsRepository: SettingsRepository,
    internal val getSheduleTaskRepository: ScheduleTaskRepository,
    val calendarAppRepository: CalendarAppRepository
) : ViewModel() {

    internal val mutableUiState = MutableStateFlow(DiaryHomeUiState())
    val uiState: StateFlow<DiaryHomeUiState> = mutableUiState.asStateFlow()

    /**
     * Last successful diary list; requestScheduleData copies it into every state it publishes, and
     * a failed load leaves it unchanged.
     */
    internal var diaryData: DiaryActivityData? = null

    /** Loads the member's diary afresh (the section asks on each resume). */
    fun loadDiary(needRefresh: Boolean) = requestYourDiaryData(needRefresh)
}
