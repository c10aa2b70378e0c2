/*
 * Checks an email with the sign-up repository on the IO dispatcher and reports exactly one
 * EmailError through emailValidationResult: EMAIL_VALIDATE on success, EMAIL_IN_USED for one error
 * code, and SERVER_ERROR in every other case.
 */
package login.viewmodel

import com.zalnerix.common.entities.api.ErrorData
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RegisterViewModel.validateEmail(email: String, language: String) {
    val result = withContext(Dispatchers.IO) {
        signUpRepository.validateEmail(email, language)
    }
    when (result) {
        is Result.Success -> {
            emailValidationResult.value = EmailError.EMAIL_VALIDATE
        }

        is Result.Failure -> {
            // Only an ErrorData failure carries a code; any other error type is reported as a
            // server error.
            if (result.error is ErrorData) {
                when (result.error.code) {
                    // 5303 is the only code mapped to EMAIL_IN_USED; every other code falls
                    // through to SERVER_ERROR.
                    5303 -> emailValidationResult.value = EmailError.EMAIL_IN_USED
                    else -> emailValidationResult.value = EmailError.SERVER_ERROR
                }
            } else {
                emailValidationResult.value = EmailError.SERVER_ERROR
            }
        }
    }
}
