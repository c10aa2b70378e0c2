/*
 * Handles what follows once an account is chosen and decides where the member goes next.
 * selectAccount stores the account and its center, then loads settings on the IO dispatcher. It
 * hands the settings to destinationOf and posts the result on navigationEvent. A null result posts
 * the not-registered message on errorMessage instead. The three LiveEvent fields are the screen's
 * one-shot outputs, and the login job writes them too.
 */
package login.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.R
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

class LoginViewModelImpl(
    val context: Context,
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val centersRepository: CentersRepository
) : ViewModel() {

    val navigationEvent: LiveEvent<Destination> = LiveEvent()
    val errorMessage: LiveEvent<String> = LiveEvent()
    val pendingAccount: LiveEvent<Account> = LiveEvent()

    fun selectAccount(account: Account) {
        loginRepository.saveAccount(account)
        // Saves a center built from the account's id, name and 2FA flag before the settings
        // request starts.
        centersRepository.saveCenter(
            CentersData(
                id = account.centerId,
                name = account.centerName,
                required2FA = account.centerRequired2FA
            )
        )

        viewModelScope.launch {
            withContext(Dispatchers.IO) { settingsRepository.loadSettings() }.let { settings ->
                destinationOf(settings, settingsRepository, centersRepository)?.let { navigationEvent.value = it }
                    ?: run { errorMessage.value = context.getString(R.string.txt_not_register_user_in_center) }
            }
        }
    }
}

/**
 * Where the member's loaded settings lead: checked in order, the first match wins. Null when the
 * center refuses them for any reason but an e-mail not yet verified.
 */
fun destinationOf(
    settings: Result<SettingsData>,
    settingsRepository: SettingsRepository,
    centersRepository: CentersRepository
): Destination? =
    when (settings) {
        is Result.Success -> {
            val settingsData = settings.data
            // Settings are stored first, and every check below reads them back through getSettings
            // rather than through settingsData.
            settingsRepository.setSettingsData(settingsData)
            when {
                // Order matters here: a temporary password goes to CHANGE_PASSWORD even when terms
                // are unaccepted or 2FA is unset. For example, isTemporalPassword true with
                // isAcceptedLOPD false still yields CHANGE_PASSWORD.
                settingsRepository.getSettings().memberPermission.isTemporalPassword -> {
                    Destination.CHANGE_PASSWORD
                }

                // Terms are shown when isAcceptedLOPD is false. They are also shown when the
                // center has isActiveBiometricLOPD on and the member has not answered biometrics.
                // If that flag is off and isAcceptedLOPD is true, the member passes.
                !settingsRepository.getSettings().terms.isAcceptedLOPD
                        || (settingsRepository.getSettings().centerSettingAndPermission.centerSetting.isActiveBiometricLOPD
                        && !settingsRepository.getSettings().terms.isAnsweredBiometrics) -> {
                    Destination.TERMS_CONDITION
                }

                // 2FA setup is asked for only when the member lacks TOTP 2FA and the center
                // requires it.
                !settingsRepository.getSettings().memberPermission.isEnabledTOTP2FA
                        && centersRepository.is2FARequiredInCentre() -> {
                    Destination.CONFIG_2FA
                }

                // INDUCTION needs onboarding to be active and not yet answered. Everything else
                // lands on HOME.
                !settingsRepository.getSettings().memberPermission.isAnsweredOnBoarding
                        && settingsRepository.getSettings().memberPermission.isActiveOnBoarding -> {
                    Destination.INDUCTION
                }

                else -> {
                    Destination.HOME
                }
            }
        }

        is Result.Failure -> {
            // A failure whose error is not ErrorData fails the cast and falls back
            // to no destination (the not-registered message).
            try {
                val errorData = settings.error as ErrorData
                // Only code 5317 leads to email verification. Every other code gives
                // no destination.
                if (errorData.code == 5317) {
                    Destination.VERIFY_EMAIL
                } else {
                    null
                }
            } catch (e: java.lang.Exception) {
                null
            }
        }
    }
