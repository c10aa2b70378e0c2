package com.zalnerix.common.entities.api.login

/**
 * The accounts a login answers with.
 */
class LoginAccounts : ArrayList<Account>()
