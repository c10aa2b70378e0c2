/*
 * Logs a user in and routes by how many accounts the credentials return. The repository call runs
 * on the IO dispatcher. Back on the view model scope, a single account either goes to
 * pendingAccount or is selected directly. Several accounts are saved and lead to the account
 * selector. No accounts, or any failure, become an error message.
 */
package login.viewmodel

import androidx.lifecycle.viewModelScope
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.login.Account
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.Destination

fun LoginViewModelImpl.loginList(username: String, password: String) {
    viewModelScope.launch {
        try {
            withContext(Dispatchers.IO) {
                loginRepository.login(username, password)
            }.let { result ->
                when (result) {
                    is Result.Success -> {
                        (result.data as List<*>).run {
                            if (this.isNotEmpty()) {
                                if (this.count() == 1) {
                                    val account = this[0] as Account
                                    // A single account with 2FA enabled is published on
                                    // pendingAccount instead of being selected. Other accounts go
                                    // through selectAccount, which saves the account and loads
                                    // settings.
                                    if (account.isEnabled2FA) {
                                        pendingAccount.value = account
                                    } else {
                                        selectAccount(account)
                                    }
                                } else {
                                    loginRepository.saveAccounts(this as List<Account>)
                                    navigationEvent.value = Destination.SELECTOR_ACCOUNT
                                }
                            } else {
                                errorMessage.value =
                                    context.getString(R.string.txt_incorrect_login)
                            }
                        }
                    }

                    is Result.Failure -> {
                        val errorData = result.error as ErrorData

                        // Codes 10 and 1125 show the server's own message. Any other code shows
                        // the generic incorrect-login text.
                        when (errorData.code) {
                            10, 1125 -> {
                                errorMessage.value = errorData.message
                            }

                            else -> {
                                errorMessage.value =
                                    context.getString(R.string.txt_incorrect_login)
                            }
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            // Exceptions thrown inside end here with the generic message, such as a failure whose
            // error is not ErrorData.
            errorMessage.value = context.getString(R.string.txt_incorrect_login)
        }
    }
}
