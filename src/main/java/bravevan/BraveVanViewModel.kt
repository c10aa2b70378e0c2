package bravevan

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.home.AssistantProgressData
import data.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import storage.StorageManager

/** The induction assistant's progress card (AssistantScreen): how many of the member's tasks are done. */
class BraveVanViewModel(
    private val storageManager: StorageManager,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    /** The progress once loaded (null while loading or when the member has no assistant). */
    data class ProgressState(val data: AssistantProgressData? = null, val isLoading: Boolean = false)

    private val mutableProgress = MutableStateFlow(ProgressState(isLoading = true))
    val assistantProgressDataState: StateFlow<ProgressState> = mutableProgress

    suspend fun getAssistantProgress() {
        mutableProgress.value = mutableProgress.value.copy(isLoading = true)
        mutableProgress.value = when (val result = storageManager.getAssistantProgress()) {
            is Result.Success -> ProgressState(data = result.value)
            is Result.Failure -> ProgressState()
        }
    }
}
