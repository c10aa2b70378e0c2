/*
 * Adapts the recovery view model to a string callback, so each email-field edit launches
 * UpdateEmailCoroutine with the new text in the view model's scope.
 */
package account.recovery

import androidx.lifecycle.viewModelScope
import app.signup.AccionaForgottenPasswordViewModel
import app.signup.UpdateEmailCoroutine
import kotlinx.coroutines.launch

class RecoveryEmailUpdateHandler(private val viewModel: AccionaForgottenPasswordViewModel) :
    (String) -> Unit {
    override fun invoke(email: String) {
        viewModel.viewModelScope.launch {
            UpdateEmailCoroutine(viewModel, email)()
        }
    }
}
