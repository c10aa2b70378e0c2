/*
 * Asks the sign-up repository to send a new verification email and reports through emailSent
 * whether the request succeeded.
 */
package login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.CentersRepository
import app.repository.SettingsRepository
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveEvent
import signup.SignUpRepository

class VerifyViewModel(
    private val centersRepository: CentersRepository,
    val settingsRepository: SettingsRepository,
    private val signUpRepository: SignUpRepository,
) : ViewModel() {

    val loadingState = LiveEvent<Boolean>()
    val emailSent = LiveEvent<Boolean>()

    fun sendNewEmail() {
        viewModelScope.launch {
            // The request runs on the IO dispatcher, and the result is posted back on
            // viewModelScope's main thread.
            val result = withContext(Dispatchers.IO) {
                signUpRepository.sendNewEmail()
            }
            // Any non-success result posts false.
            emailSent.value = result is Result.Success
        }
    }
}
