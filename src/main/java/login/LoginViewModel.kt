/*
 * Turns login attempts and the app start into navigation and message events that the UI observes
 * through LiveEvent. Token or magic-link results feed onAccountsLoaded, which picks among login,
 * account selection, two-factor and direct login. Direct login stores the account and its center,
 * then loads settings before emitting HOME. launchApp skips the login form when a token and a
 * center are already stored, and sends the user wherever the loaded settings point.
 */
package login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import livedata.LiveEvent
import events.LoginScreenEvent
import app.repository.CentersRepository
import app.repository.LogoutRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.login.Account
import com.Zaltalin.TgApp.R
import data.Result
import kotlinx.coroutines.launch
import login.viewmodel.destinationOf
import navigation.Destination

class LoginViewModel(
    private val idTgCustom: String,
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val centersRepository: CentersRepository,
    private val settingsRepository: SettingsRepository,
    private val logoutRepository: LogoutRepository
) : ViewModel() {

    /**
     * Carries every navigation decision made here. Observers receive one LoginScreenEvent per
     * decision.
     */
    val screenEvent = LiveEvent<LoginScreenEvent>()
    val errorEvent = LiveEvent<String>()
    /**
     * Receives the localized invalid-link text, both from a failed login result and from
     * handleInvalidLink.
     */
    val messageEvent = LiveEvent<String>()

    /**
     * Emitted instead of logging in when the chosen account has isEnabled2FA set. The UI then has
     * to complete the second factor itself.
     */
    val twoFactorAccountEvent = LiveEvent<Account>()

    /** Clears the stored session before a link logs another member in. */
    val sessionManager: LogoutRepository get() = logoutRepository

    suspend fun loginWithToken(token: String, appKey: String) =
        onLoginResult(loginRepository.loginWithToken(token, appKey))

    suspend fun loginWithMagicLink(token: String) =
        onLoginResult(loginRepository.loginWithMagicLink(token))

    /**
     * A failure is reported only as the invalid-link message. The failure's details are not
     * forwarded.
     */
    private fun onLoginResult(result: Result<List<Account>>) {
        when (result) {
            is Result.Success -> onAccountsLoaded(result.data)
            is Result.Failure -> messageEvent.value = context.getString(R.string.txt_invalid_link)
        }
    }

    fun handleInvalidLink() {
        messageEvent.value = context.getString(R.string.txt_invalid_link)
    }

    /**
     * The order of the cases matters: a single account wins over the default check, and the
     * default check wins over the selection screen. For example, with three accounts where the
     * second is default and has 2FA off, loginWithAccount(second) runs. With three accounts and no
     * default, all three are saved and ACCOUNT_SELECTION is emitted.
     */
    fun onAccountsLoaded(accounts: List<Account>) {
        try {
            when {
                accounts.isEmpty() -> {
                    navigateToLoginScreen()
                    return
                }
                accounts.size == 1 -> {
                    accounts[0].let {
                        if (it.isEnabled2FA) {
                            twoFactorAccountEvent.value = it
                        } else {
                            loginWithAccount(it)
                        }
                    }
                    return
                }
                accounts.any { it.isDefaultAccount } -> {
                    val defaultAccount = accounts.firstOrNull { it.isDefaultAccount }
                    if (defaultAccount != null) {
                        if (defaultAccount.isEnabled2FA) {
                            twoFactorAccountEvent.value = defaultAccount
                        } else {
                            loginWithAccount(defaultAccount)
                        }
                    } else {
                        navigateToLoginScreen()
                    }
                    return
                }
                accounts.size > 1 -> {
                    loginRepository.saveAccounts(accounts)
                    screenEvent.value = LoginScreenEvent.ACCOUNT_SELECTION
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            navigateToLoginScreen()
        }
    }

    /**
     * The account and its center are saved synchronously, before the coroutine starts. HOME is
     * emitted only after loadSettings returns, and the result of loadSettings is ignored here. If
     * viewModelScope is cancelled first, no event is sent.
     */
    fun loginWithAccount(it: Account) {
        loginRepository.saveAccount(it)
        centersRepository.saveCenter(
            CentersData(
                id = it.centerId,
                name = it.centerName,
                required2FA = it.centerRequired2FA
            )
        )

        viewModelScope.launch {
            settingsRepository.loadSettings()
            screenEvent.value = LoginScreenEvent.HOME
        }
    }

    fun navigateToLoginScreen() {
        // Only an idTgCustom of exactly "3011" gets REGION_SELECTION; every other value gets LOGIN.
        val isCustomApp = idTgCustom == "3011"
        if (isCustomApp) {
            screenEvent.value = LoginScreenEvent.REGION_SELECTION
        } else {
            screenEvent.value = LoginScreenEvent.LOGIN
        }
    }

    fun launchApp() {
        // A stored session and a selected center ("-1" means none) allow skipping the login screen
        if (loginRepository.getToken().isNotEmpty() &&
            centersRepository.getCenterId() != "-1") {
            // The settings lead where the login form's would (LoginViewModelImpl); a refusal
            // other than the e-mail to verify still opens home.
            viewModelScope.launch {
                // The settings are loaded first, and destinationOf maps them together with both
                // repositories to a Destination. Any destination not listed, including ones added
                // later, falls to HOME.
                screenEvent.value = when (destinationOf(settingsRepository.loadSettings(), settingsRepository, centersRepository)) {
                    Destination.CHANGE_PASSWORD -> LoginScreenEvent.CHANGE_PASSWORD
                    Destination.TERMS_CONDITION -> LoginScreenEvent.TERMS_AND_CONDITIONS
                    Destination.CONFIG_2FA -> LoginScreenEvent.CONFIG_2FA
                    Destination.INDUCTION -> LoginScreenEvent.INDUCTION
                    Destination.VERIFY_EMAIL -> LoginScreenEvent.REGISTER
                    else -> LoginScreenEvent.HOME
                }
            }
        } else {
            navigateToLoginScreen()
        }
    }
}
