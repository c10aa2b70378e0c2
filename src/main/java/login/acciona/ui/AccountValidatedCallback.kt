package login.acciona.ui

import com.zalnerix.common.entities.api.login.Account
import com.zalnerix.login.acciona.AccionaLoginFragment

/**
 * Callback invoked with the account validated in the access dialog.
 */
class AccountValidatedCallback(private val fragment: AccionaLoginFragment) : (Account) -> Unit {
    /**
     * Hands the account confirmed in the dialog back to the fragment's view model.
     */
    override fun invoke(accountValidated: Account) {
        fragment.viewModel.selectAccount(accountValidated)
    }
}
