package settings.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import data.Result
import livedata.LiveEvent
import settings.repository.CheckPropertyPermissionRepository

/** Turns the member's assistant (onboarding) on or off. */
class AssistantConfigViewModel(
    private val checkPropertyPermissionRepository: CheckPropertyPermissionRepository,
    val settingsRepository: SettingsRepository,
) : ViewModel() {

    /** true once the server took the change and the stored settings carry it. */
    val updateResult = LiveEvent<Boolean>()

    suspend fun checkAssistantConfig(checked: Boolean) {
        val result = checkPropertyPermissionRepository.checkAssistantConfig(checked)
        updateResult.value = result is Result.Success && settingsRepository.loadSettings() is Result.Success
    }
}
