/*
 * Adapts a sign-up view model to a string callback; each call launches updateEmail in the view
 * model's scope and returns without waiting.
 */
package account.recovery

import androidx.lifecycle.viewModelScope
import signup.SignUpViewModel
import kotlinx.coroutines.launch

class AccountEmailUpdateHandler(private val viewModel: SignUpViewModel) : (String) -> Unit {
    override fun invoke(email: String) {
        viewModel.viewModelScope.launch {
            viewModel.updateEmail(email)
        }
    }
}
