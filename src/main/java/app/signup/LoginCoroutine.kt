/*
 * Calls the login repository on the IO dispatcher. On success it passes the returned accounts to
 * `onResult`. In every other case it writes an error state with loading cleared into the view
 * model.
 */
package app.signup

import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.login.Account
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginCoroutine(
    private val onResult: (accounts: List<Account>) -> Unit,
    private val viewModel: AccionaLoginViewModel,
    private val username: String,
    private val password: String
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.loginRepository.login(username = username, password = password)
        }
        if (result is Result.Success) {
            // Success leaves the view model state untouched, so its loading flag stays as the
            // caller set it.
            onResult(result.data)
        } else if (result is Result.Failure && result.error is ErrorData) {
            val message = result.error.message
            viewModel.state.value = AccionaLoginState(
                loading = false,
                error = Pair(first = true, second = message)
            )
        } else {
            viewModel.state.value = AccionaLoginState(
                loading = false,
                error = Pair(first = true, second = null)
            )
        }
    }
}
