/*
 * Adapts a sign-up view model to a string callback; each call launches updatePhone in the view
 * model's scope and returns without waiting.
 */
package account.recovery

import androidx.lifecycle.viewModelScope
import signup.SignUpViewModel
import kotlinx.coroutines.launch

class AccountPhoneUpdateHandler(private val viewModel: SignUpViewModel) : (String) -> Unit {
    override fun invoke(phone: String) {
        viewModel.viewModelScope.launch {
            viewModel.updatePhone(phone)
        }
    }
}
