/*
 * Marks the captcha as checked, then launches signUpCoroutine in viewModelScope, so the work
 * outlives the caller and stops only when the view model is cleared.
 */
package account.recovery

import androidx.lifecycle.viewModelScope
import app.signup.SignUpViewModel
import app.signup.signUpCoroutine
import kotlinx.coroutines.launch

internal class SignUpAction(
    private val viewModel: SignUpViewModel,
    private val onSuccess: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        this.viewModel.updateState(isCaptchaChecked = true)
        this.viewModel.viewModelScope.launch {
            signUpCoroutine(this@SignUpAction.viewModel, onSuccess)
        }
    }
}
