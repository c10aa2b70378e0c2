/*
 * Verifies the sign-up code: joins the view model's digits, sends them with the center's public
 * token and email to the repository on the IO dispatcher, then either calls the success callback
 * with the returned string or flags a verification error.
 */
package app.signup

import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckCodeVerificationJob(
    private val onSuccess: (String, CenterRegisterInfo, String) -> Unit,
    private val viewModel: AccionaVerifyCodeToSignUpViewModel
) {
    suspend fun execute() {
        val codeStr = StringBuilder()
        viewModel.codeDigits.forEach(codeStr::append)
        val result = withContext(Dispatchers.IO) {
            // The joined digits go through toInt, so leading zeros are lost, e.g. 0123 is sent as
            // 123.
            viewModel.accionaRepository.verifyCode(
                codeStr.toString().toInt(),
                viewModel.center.publicToken,
                viewModel.email
            )
        }
        when (result) {
            is Result.Success -> {
                onSuccess(viewModel.email, viewModel.center, result.data)
            }

            else -> viewModel._uiState.value = PartnerVerifyCodeState(errorVerification = true)
        }
    }
}
