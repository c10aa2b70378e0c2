package com.zalnerix.common.entities.api.login

/**
 * The member's accounts, as saved and read back with Gson.
 */
class AccountList : ArrayList<Account>()
