/*
 * Serves as a plain () -> Unit click handler for the corporate login. It puts the view model into
 * a fresh loading state, then launches LoginCoroutine in the view model's scope with the fields'
 * current values.
 */
package account.recovery

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.signup.AccionaLoginState
import app.signup.AccionaLoginViewModel
import app.signup.LoginCoroutine
import com.zalnerix.common.entities.api.login.Account
import kotlinx.coroutines.launch

/** The corporate login button: shows the loading overlay and logs in with the typed fields. */
class LoginClickAction(
    private val viewModel: AccionaLoginViewModel,
    private val onSuccessLogin: (List<Account>) -> Unit,
    private val email: MutableState<String>,
    private val password: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        viewModel.state.value = AccionaLoginState(loading = true)
        viewModel.viewModelScope.launch {
            // Only the email is trimmed; the password is sent exactly as typed.
            LoginCoroutine(onSuccessLogin, viewModel, email.value.trim(), password.value)()
        }
    }
}
