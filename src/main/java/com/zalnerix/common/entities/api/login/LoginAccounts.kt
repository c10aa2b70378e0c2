package com.zalnerix.common.entities.api.login

/**
 * Login accounts: every account of the member, as a login step answers.
 */
data class LoginAccounts(
    val accounts: List<Account> = emptyList()
)
