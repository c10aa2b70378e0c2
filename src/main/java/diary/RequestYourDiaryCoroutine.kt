/*
 * Fetches the diary on the IO dispatcher and publishes it, storing it in diaryData for later
 * schedule requests. Each call starts from a bare loading state, so any schedule details on screen
 * are dropped.
 */
package diary

import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import com.zalnerix.common.entities.api.home.DiaryActivityData
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun DiaryHomeViewModel.requestYourDiaryData(needRefresh: Boolean) {
    viewModelScope.launch {
        mutableUiState.value = DiaryHomeUiState(loading = true)

        val resultDiary = withContext(Dispatchers.IO) {
            getSheduleTaskRepository.getDiary()
        }
        if (resultDiary is Result.Success) {

            // needRefresh only decides the filtering; the fetch happens on every call either way.
            diaryData = if (needRefresh) {
                // Leave out plain activities and waiting-queue entries
                DiaryActivityData().apply {
                    addAll(resultDiary.data.filterNot {
                        it.action == DiaryActivityActions.ACTIVITY.id || it.action == DiaryActivityActions.ACTIVITY_WAIT_QUEUE.id
                    })
                }
            } else {
                resultDiary.data
            }

            mutableUiState.value = DiaryHomeUiState(loading = false, data = diaryData)
        } else if (resultDiary is Result.Failure) {
            mutableUiState.value = DiaryHomeUiState(loading = false, data = null)
        }
    }
}
