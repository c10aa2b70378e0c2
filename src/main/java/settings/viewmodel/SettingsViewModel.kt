/*
 * Signs the user out by calling logout on the IO dispatcher and, only when that succeeds, wiping
 * local state: all preferences, the session cache, the API token and the chat token. The outcome
 * reaches the screen once through signOffResult, which is true after the wipe and false on
 * failure.
 */
package settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiSession
import app.bascule.BasculeConfigRepository
import app.facerecognition.FaceRecognitionRepository
import app.repository.LogoutRepository
import app.repository.SettingsRepository
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveEvent
import cache.SessionCache
import preferences.VersionPreferences

internal class SettingsViewModel(
    val versionPreferences: VersionPreferences,
    private val basculeConfigRepository: BasculeConfigRepository,
    private val logoutRepository: LogoutRepository,
    faceRecognitionRepository: FaceRecognitionRepository,
    val settingsRepository: SettingsRepository,
) : ViewModel() {

    /** The stored session that deleting the account clears. */
    val sessionManager: LogoutRepository get() = logoutRepository

    /** The device's settings the hub reads (whether a smart scale is set up). */
    val deviceRepository: BasculeConfigRepository get() = basculeConfigRepository

    val signOffResult = LiveEvent<Boolean>()

    fun signOff() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                logoutRepository.logout()
            }
            when (result) {
                is Result.Success -> {
                    // Local data is cleared only after the server has accepted the logout, and
                    // before signOffResult is set, so observers see true only once the wipe has
                    // run.
                    logoutRepository.clearAllPreferences()
                    SessionCache.clear(logoutRepository.context)
                    // Any exception from clearing the API token is printed and swallowed, so the
                    // chat token reset and the result event still happen.
                    try {
                        ApiSession.token = null
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    logoutRepository.chatAuthRepository.token = null
                    signOffResult.value = true
                }

                is Result.Failure -> {
                    signOffResult.value = false
                }
            }
        }
    }
}
