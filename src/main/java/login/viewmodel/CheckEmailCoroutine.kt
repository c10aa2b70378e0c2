package login.viewmodel

import com.zalnerix.common.entities.api.SettingsData
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VerifyViewModel.checkEmail() {
    withContext(Dispatchers.IO) {
        settingsRepository.loadSettings()
    }.also { settingsApiResult ->
        when (settingsApiResult) {
            is Result.Success -> {
                settingsRepository.setSettingsData(settingsApiResult.value as SettingsData)
                loadingState.value = true
            }

            is Result.Failure -> loadingState.value = false
        }
    }
}
