/*
 * Shows the account access dialog for each observed account. Its callback passes the validated
 * account on to the view model's selectAccount.
 */
package login.acciona.ui

import account.AccountFragment
import androidx.lifecycle.Observer
import com.zalnerix.common.entities.api.login.Account
import com.zalnerix.login.acciona.AccionaLoginFragment

class AccountValidatedObserver(private val fragment: AccionaLoginFragment) : Observer<Account> {

    override fun onChanged(account: Account) {
        AccountFragment.newInstance(account, AccountValidatedCallback(fragment))
            .show(fragment.parentFragmentManager, "VALIDATE_ACCESS_DIALOG")
    }
}
