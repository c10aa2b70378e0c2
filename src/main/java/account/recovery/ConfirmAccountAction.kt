/*
 * Runs the confirm step of recovery-code entry. It first publishes a loading state on the view
 * model. Then, in the view model's coroutine scope, it joins the entered digits and checks them
 * with checkRecoveryCode against the center's public token. On success it passes the email, center
 * and code to onNavigateSignUp; otherwise it publishes an error state with loading cleared.
 */
package account.recovery

import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import kotlinx.coroutines.launch
import app.signup.AccionaVerifyCodeToSignUpViewModel
import app.signup.VerifyCodeState

class ConfirmAccountAction(
    val viewModel: AccionaVerifyCodeToSignUpViewModel,
    val onNavigateSignUp: (String, CenterRegisterInfo, String) -> Unit,
) : () -> Unit {

    override fun invoke() {
        viewModel.uiState.value =
            VerifyCodeState(
                digits = 4,
                codeDigits = ArrayList(viewModel.codeDigits),
                isCodeValid = viewModel.isCodeValid(),
                errorVerification = false,
                loading = true,
            )
        (viewModel.viewModelScope.launch {
            val email = viewModel.email
            val centerToken = email?.center?.publicToken
            val recoveryCode = viewModel.codeDigits.joinToString("")
            // A null or empty token short-circuits before checkRecoveryCode is called, so it ends
            // in the same error state as a rejected code.
            val isVerificationOk =
                !centerToken.isNullOrEmpty() && viewModel.checkRecoveryCode(
                    centerToken,
                    recoveryCode
                )
            if (isVerificationOk && email != null) {
                onNavigateSignUp.invoke(email.email, email.center, recoveryCode)
            } else {
                viewModel.uiState.value =
                    VerifyCodeState(
                        digits = 4,
                        codeDigits = ArrayList(viewModel.codeDigits),
                        isCodeValid = true,
                        errorVerification = true,
                        loading = false,
                    )
            }
        })
    }
}
