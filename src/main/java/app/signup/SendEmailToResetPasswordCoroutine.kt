/*
 * Requests a password reset for the view model's current `email` on the IO dispatcher, then marks
 * either success or an error through `updateState`.
 */
package app.signup

import com.zalnerix.common.entities.api.ErrorData
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendEmailToResetPasswordCoroutine(
    private val viewModel: AccionaForgottenPasswordViewModel,
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.resetDataAccessRepository.resetPassword(viewModel.email)
        }
        if (result is Result.Success) {
            viewModel.updateState(success = true)
        } else if (result is Result.Failure) {
            viewModel.updateState(
                error = Pair(
                    first = true,
                    second = (result.error as? ErrorData)?.message
                )
            )
        }
    }
}
