package account.recovery

import androidx.lifecycle.viewModelScope
import app.signup.ForgottenPasswordViewModel
import kotlinx.coroutines.launch

class StartRecoveryAction(private val viewModel: ForgottenPasswordViewModel) : () -> Unit {
    override fun invoke() {
        // Loading is set before launching, so the overlay shows without waiting for the coroutine
        // to start.
        viewModel.updateState(loading = true)
        viewModel.viewModelScope.launch {
            viewModel.sendEmailToResetPasswordCoroutine()
        }
    }
}
