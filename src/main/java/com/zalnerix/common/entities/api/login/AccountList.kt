package com.zalnerix.common.entities.api.login

/**
 * Account list.
 */
class AccountList
