package com.zalnerix.login.fragment

import com.zalnerix.common.entities.api.login.Account

/** Callback cuando se valida una cuenta en el selector de cuentas */
class AccountValidatedHandler(
    private val fragment: AccountSelectorFragment,
) : (Account) -> Unit {
    /**
     * Passes the chosen account to the selector fragment's view model.
     */
    override fun invoke(account: Account) {
        fragment.viewModel.selectAccount(account)
    }
}
