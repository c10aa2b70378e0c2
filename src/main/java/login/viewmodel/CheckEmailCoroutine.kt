/*
 * Loads settings on the IO dispatcher. On success it stores them in the repository and sets
 * loadingState true; on failure it only sets loadingState false.
 */
package login.viewmodel

import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VerifyViewModel.checkEmail() {
    withContext(Dispatchers.IO) {
        settingsRepository.loadSettings()
    }.also { settingsApiResult ->
        when (settingsApiResult) {
            is Result.Success -> {
                settingsRepository.setSettingsData(settingsApiResult.value)
                loadingState.value = true
            }

            is Result.Failure -> loadingState.value = false
        }
    }
}
