/*
 * Wraps a callback as a function object that forwards each received account list to it.
 */
package app.twofactor

import com.zalnerix.common.entities.api.login.Account

class AccountsResultHandler(
    private val onAccountsLoaded: (List<Account>) -> Unit
) : (List<Account>) -> Unit {
    override fun invoke(listAccounts: List<Account>) = onAccountsLoaded(listAccounts)
}
