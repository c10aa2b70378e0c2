/*
 * Click action for the recovery button: it sets loading synchronously, so the overlay shows at
 * once, then launches SendEmailToResetPasswordCoroutine in the view model's scope.
 */
package account.recovery

import androidx.lifecycle.viewModelScope
import app.signup.AccionaForgottenPasswordViewModel
import app.signup.SendEmailToResetPasswordCoroutine
import kotlinx.coroutines.launch

class StartRecoveryAction(private val viewModel: AccionaForgottenPasswordViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.updateState(loading = true)
        viewModel.viewModelScope.launch {
            SendEmailToResetPasswordCoroutine(viewModel)()
        }
    }
}
