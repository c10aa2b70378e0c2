/*
 * Checks the entered email against the repository on the IO dispatcher, then either calls the
 * valid-email callback or sets a new error state on the view model. A successful result carries a
 * status code and center info: 200 proceeds, 429 flags too many requests, and any other code or a
 * failed result flags a generic error.
 */
package app.signup

import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckEmailJob(
    private val onValidEmail: (String, CenterRegisterInfo) -> Unit,
    private val viewModel: PartnerCheckEmailToSignUpViewModel
) {
    suspend fun execute() {
        val result = withContext(Dispatchers.IO) {
            viewModel.accionaRepository.checkEmail(viewModel.email)
        }
        when (result) {
            is Result.Success -> {
                when (result.data.first) {
                    200 -> onValidEmail(viewModel.email, result.data.second)
                    // Too many requests
                    429 -> {
                        // Each error state is rebuilt from the current email and its validity, so
                        // loading and the other error flag fall back to false.
                        viewModel.mutableState.value = PartnerCheckEmailToSignUpState(
                            email = viewModel.email,
                            isValidEmail = viewModel.isEmailValid(),
                            errorTooManyRequest = true
                        )
                    }
                    else -> viewModel.mutableState.value = PartnerCheckEmailToSignUpState(
                        email = viewModel.email,
                        isValidEmail = viewModel.isEmailValid(),
                        errorGeneric = true
                    )
                }
            }
            else -> viewModel.mutableState.value = PartnerCheckEmailToSignUpState(
                email = viewModel.email,
                isValidEmail = viewModel.isEmailValid(),
                errorGeneric = true
            )
        }
    }
}
