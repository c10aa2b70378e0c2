package login.viewmodel

import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.login.Account
import navigation.Destination

/**
 * The corporate login's accounts (AccionaLoginFragment), routed as loginList routes the ones it
 * gets: none is the incorrect-login message, one waits for 2FA or enters, several go to the selector.
 */
fun LoginViewModelImpl.processAccounts(accounts: List<Account>) {
    when {
        accounts.isEmpty() -> errorMessage.value = context.getString(R.string.txt_incorrect_login)
        accounts.size > 1 -> {
            loginRepository.saveAccounts(accounts)
            navigationEvent.value = Destination.SELECTOR_ACCOUNT
        }
        accounts[0].isEnabled2FA -> pendingAccount.value = accounts[0]
        else -> selectAccount(accounts[0])
    }
}

/** The accounts kept changed (a corporate sign-up logged the member in): route them afresh. */
fun LoginViewModelImpl.reset() = processAccounts(loginRepository.getAccounts())
