package settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.LogoutRepository
import app.repository.SettingsRepository
import com.google.gson.Gson
import com.zalnerix.common.entities.api.login.Account
import data.Result
import kotlinx.coroutines.launch
import livedata.LiveEvent
import preferences.LoginPreferences
import settings.repository.DeleteAccountRepository

class DeleteAccountViewModel(
    private val deleteAccountRepository: DeleteAccountRepository,
    private val logoutRepository: LogoutRepository,
    val settingsRepository: SettingsRepository,
) : ViewModel() {

    /**
     * Boolean outcome of deleting the account, exposed for the screen to observe.
     */
    val deleteAccountResult = LiveEvent<Boolean>()

    /** The screen observes the outcome under this name. */
    val requestResult: LiveEvent<Boolean> get() = deleteAccountResult

    /** The logged-in account as login stored it. */
    fun currentUser(): Account {
        val preferences = LoginPreferences(logoutRepository.context)
        return Gson().fromJson(preferences.sharedPreferences.getString(preferences.accountKey, null), Account::class.java)
            ?: Account()
    }

    fun callRequest() {
        viewModelScope.launch { deleteAccount() }
    }

    /** Deletes the account on the server; once it is gone the local session is wiped. */
    suspend fun deleteAccount() {
        val result = deleteAccountRepository.deleteAccount()
        if (result is Result.Success) logoutRepository.clearSession()
        deleteAccountResult.value = result is Result.Success
    }
}
