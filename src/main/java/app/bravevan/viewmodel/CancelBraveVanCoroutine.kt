/*
 * Runs checkAssistantConfig(false) on the IO dispatcher, then posts to cancelLiveData whether it
 * returned Result.Success.
 */
package app.bravevan.viewmodel

import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BraveVanListViewModel.CancelBraveVanCoroutine() {
    val result = withContext(Dispatchers.IO) {
        checkPropertyPermissionRepository.checkAssistantConfig(false)
    }
    cancelLiveData.setValue(result is Result.Success)
}
