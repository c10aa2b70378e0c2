/*
 * Loads calendar details for one chosen diary entry and publishes them beside the current diary
 * list. It first shows loading while keeping diaryData visible, formats the entry's date as
 * yyyy-MM-dd in the settings' IANA time zone, fetches on the IO dispatcher, then publishes either
 * the result or null schedule data.
 */
package diary

import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.view.compat.ViewUtilsBase

internal fun DiaryHomeViewModel.requestScheduleData(itemSelected: DiaryActivityDataItem) {
    viewModelScope.launch {
        mutableUiState.value = DiaryHomeUiState(
            loading = true,
            data = diaryData
        )

        val dateFormatted = ViewUtilsBase.formatIsoDate(
            itemSelected.date,
            "yyyy-MM-dd",
            settingsRepository.getSettings().timeZone.timeZoneByIana
        )
        val resultData = withContext(Dispatchers.IO) {
            calendarAppRepository.getCalendarData(itemSelected.id, dateFormatted)
        }
        if (resultData is Result.Success) {
            mutableUiState.value = DiaryHomeUiState(
                loading = false,
                data = diaryData,
                scheduleData = resultData.data
            )
        } else {
            // Any non-success result clears the schedule details but keeps the diary list.
            mutableUiState.value = DiaryHomeUiState(
                loading = false,
                data = diaryData,
                scheduleData = null
            )
        }
    }
}
