package com.zalnerix.common.entities.api.login

/**
 * Login accounts.
 */
class LoginAccounts
