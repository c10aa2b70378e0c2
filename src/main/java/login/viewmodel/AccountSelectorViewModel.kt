/*
 * Lets the user pick one of the stored login accounts and then decides which screen comes next. A
 * picked account either goes out through accountSelected for a two-factor check, or is saved at
 * once together with its center. Saving fires loadingEvent, loads the settings and posts the first
 * unmet step to navigationEvent. Callers observe navigationEvent, where null means the settings
 * could not be loaded.
 */
package login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.common.entities.api.login.Account
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveEvent
import navigation.Destination

class AccountSelectorViewModel(
    private val centersRepository: CentersRepository,
    private val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
) : ViewModel() {

    /**
     * Next screen after settings load; null when loading failed for any reason except error code
     * 5317.
     */
    val navigationEvent = LiveEvent<Destination?>()
    /**
     * Emits an account that needs a two-factor code before it can be entered.
     */
    val accountSelected = LiveEvent<Account>()
    /**
     * Read once on first access. No stored accounts give an empty list.
     */
    val accounts: List<Account> by lazy { loginRepository.getAccounts() }
    val loadingEvent = LiveEvent<Unit>()

    fun selectAccount(account: Account) {
        loadingEvent.value = Unit
        loginRepository.saveAccount(account)
        // The center is built only from the account's own fields, so no extra request is needed.
        val centersData = CentersData(
            id = account.centerId,
            name = account.centerName,
            required2FA = account.centerRequired2FA
        )
        centersRepository.saveCenter(centersData)
        getUserSettings()
    }

    /**
     * The account picked with the selector button: one with 2FA goes to the code dialog through
     * accountSelected, any other is entered at once. Nothing happens while no row is picked.
     */
    fun onAccountSelected(account: Account?) {
        account ?: return
        if (account.isEnabled2FA) {
            accountSelected.value = account
        } else {
            selectAccount(account)
        }
    }

    /** An account whose two-factor code was checked is entered like any other. */
    fun validateAccount(account: Account) = selectAccount(account)

    fun getUserSettings() {
        viewModelScope.launch {
            // Settings load on the IO dispatcher, and the navigation value is then posted from
            // viewModelScope on the main thread.
            when (val settingsResult = withContext(Dispatchers.IO) {
                settingsRepository.loadSettings()
            }) {
                is Result.Success -> {
                    settingsRepository.setSettingsData(settingsResult.data as SettingsData)
                    // Checks run in priority order: temporary password, then unaccepted terms or
                    // unanswered biometrics consent when the center has it active, then 2FA setup,
                    // then onboarding, and finally home. For example, a temporary password leads
                    // to CHANGE_PASSWORD even when the terms are unaccepted.
                    if (settingsRepository.getUserInfo().isTemporalPassword) {
                        navigationEvent.value = Destination.CHANGE_PASSWORD
                    } else if (!settingsRepository.getLegalInfo().terms.isAcceptedLOPD
                        || (settingsRepository.getCenterInfo().centerSetting.isActiveBiometricLOPD
                                && !settingsRepository.getLegalInfo().terms.isAnsweredBiometrics)
                    ) {
                        navigationEvent.value = Destination.TERMS_CONDITION
                    } else {
                        // 2FA setup is required only when the user has no TOTP configured and the
                        // center demands 2FA.
                        if (!settingsRepository.getUserInfo().isEnabledTOTP2FA
                            && centersRepository.is2FARequiredInCentre()
                        ) {
                            navigationEvent.value = Destination.CONFIG_2FA
                        } else if (!settingsRepository.getUserInfo().isAnsweredOnBoarding
                            && settingsRepository.getUserInfo().isActiveOnBoarding
                        ) {
                            // Onboarding is shown only when it is active and not yet answered.
                            navigationEvent.value = Destination.INDUCTION
                        } else {
                            navigationEvent.value = Destination.HOME
                        }
                    }
                }
                is Result.Failure -> {
                    // An error that is not ErrorData throws on the cast and is caught below, which
                    // also posts null.
                    try {
                        if ((settingsResult.error as ErrorData).code == 5317) {
                            navigationEvent.value = Destination.VERIFY_EMAIL
                        } else navigationEvent.value = null
                    } catch (e: Exception) {
                        navigationEvent.value = null
                    }
                }
            }
        }
    }
}
