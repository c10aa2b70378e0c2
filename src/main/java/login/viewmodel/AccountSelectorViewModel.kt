package login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.google.gson.Gson
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.common.entities.api.login.Account
import com.zalnerix.common.entities.api.login.AccountList
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveEvent
import navigation.Destination

class AccountSelectorViewModel(
    private val centersRepository: CentersRepository,
    private val loginRepository: LoginRepository,
    private val settingsRepository: SettingsRepository,
) : ViewModel() {

    val navigationEvent = LiveEvent<Destination?>()
    val accountSelected = LiveEvent<Account>()
    /**
     * Read once on first access. A missing preference falls back to "[]", which gives an empty
     * list.
     */
    val accounts: List<Account> by lazy {
        val accountsPreference = loginRepository.accountsPreference
        val storedAccounts = accountsPreference.preferences.getString(accountsPreference.key, "[]")
        Gson().fromJson(storedAccounts ?: "[]", AccountList::class.java)
    }
    val loadingEvent = LiveEvent<Unit>()

    /**
     * The account and its center are stored before the settings fetch starts.
     */
    fun selectAccount(account: Account) {
        loadingEvent.k(Unit)
        loginRepository.setSelectedAccount(account)
        val centersData = CentersData(
            id = account.centerId,
            name = account.centerName,
            required2FA = account.centerRequired2FA
        )
        centersRepository.saveCenter(centersData)
        getUserSettings()
    }

    fun getUserSettings() {
        viewModelScope.launch {
            // Checks run in priority order: temporary password, terms, 2FA setup, onboarding, then
            // home.
            when (val settingsResult = withContext(Dispatchers.IO) {
                settingsRepository.fetchSettings()
            }) {
                is Result.Success -> {
                    // This cast sits outside any try, so a payload that is not SettingsData throws
                    // here.
                    settingsRepository.saveSettings(settingsResult.data as SettingsData)
                    if (settingsRepository.getUserInfo().isTemporalPassword) {
                        navigationEvent.k(Destination.CHANGE_PASSWORD)
                    } else if (!settingsRepository.getLegalInfo().terms.isAcceptedLOPD
                        || (settingsRepository.getCenterInfo().centerSetting.isActiveBiometricLOPD
                                && !settingsRepository.getLegalInfo().terms.isAnsweredBiometrics)
                    ) {
                        navigationEvent.k(Destination.TERMS_CONDITION)
                    } else {
                        // Only reached once terms are settled; an enabled TOTP skips setup even
                        // when the center requires 2FA.
                        if (!settingsRepository.getUserInfo().isEnabledTOTP2FA
                            && centersRepository.isRequired2FA()
                        ) {
                            navigationEvent.k(Destination.CONFIG_2FA)
                        } else if (!settingsRepository.getUserInfo().isAnsweredOnBoarding
                            && settingsRepository.getUserInfo().isActiveOnBoarding
                        ) {
                            navigationEvent.k(Destination.INDUCTION)
                        } else {
                            navigationEvent.k(Destination.HOME)
                        }
                    }
                }
                is Result.Failure -> {
                    // An error that is null or not ErrorData lands in the catch. Like any code
                    // other than 5317, it gives a null destination.
                    try {
                        if ((settingsResult.error as ErrorData).code == 5317) {
                            navigationEvent.k(Destination.VERIFY_EMAIL)
                        } else navigationEvent.k(null)
                    } catch (e: Exception) {
                        navigationEvent.k(null)
                    }
                }
            }
        }
    }
}
