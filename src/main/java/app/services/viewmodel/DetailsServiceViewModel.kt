/*
 * Loads one external activity for a details screen and cancels its booking, publishing results
 * through two read-only state flows. getExternalActivityData shows loading, fetches on the IO
 * dispatcher inside viewModelScope, then replaces the whole UiState with the data or null.
 * cancelExternalActivity sends a CancelBookedRequest built from bookingId and reason, and reports
 * success through cancelledFlow. A new fetch clears that flag.
 */
package app.services.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.repository.TaskServiceRepository
import app.services.viewmodel.data.Resource
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import com.zalnerix.common.entities.api.services.CancelBookedRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DetailsServiceViewModel(
    val settingsRepository: SettingsRepository,
    val taskServiceRepository: TaskServiceRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    val uiStateFlow: StateFlow<UiState> = _uiState

    private val _cancelledState = MutableStateFlow(false)
    val cancelledFlow: StateFlow<Boolean> = _cancelledState

    fun getExternalActivityData(externalId: String?, type: DiaryActivityActions) {
        // Cleared before fetching so that a cancellation flag from an earlier activity does not
        // carry over to the newly loaded one.
        _cancelledState.value = false
        viewModelScope.launch {
            // copy keeps any previously shown data visible while loading is true, and the result
            // below replaces the whole state.
            _uiState.value = _uiState.value.copy(loading = true)
            val taskResult = withContext(Dispatchers.IO) {
                taskServiceRepository.fetchExternalActivity(externalId, type)
            }
            when (taskResult) {
                is Resource.Success -> {
                    _uiState.value = UiState(externalActivityData = taskResult.data, loading = false)
                }
                is Resource.Failure -> {
                    // A failure shows as null data with loading off, and no error detail is kept.
                    _uiState.value = UiState(externalActivityData = null, loading = false)
                }
            }
        }
    }

    fun cancelExternalActivity(externalId: String, bookingId: Int, reason: String) {
        viewModelScope.launch {
            val booking = withContext(Dispatchers.IO) {
                taskServiceRepository.cancelBookedService(
                    externalId = externalId,
                    cancelServiceRequest = CancelBookedRequest(
                        appointmentId = bookingId,
                        reason = reason
                    )
                )
            }
            // Any result other than Success writes false, so observers see true only after a
            // confirmed cancellation.
            _cancelledState.value = booking is Resource.Success
        }
    }
}
