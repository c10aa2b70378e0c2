package settings.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.LogoutRepository
import app.repository.SettingsRepository
import livedata.LiveEvent
import settings.repository.DeleteAccountRepository

class DeleteAccountViewModel(
    private val deleteAccountRepository: DeleteAccountRepository,
    private val logoutRepository: LogoutRepository,
    private val settingsRepository: SettingsRepository,
) : ViewModel() {

    /**
     * Boolean outcome of deleting the account, exposed for the screen to observe.
     */
    val deleteAccountResult = LiveEvent<Boolean>()

}
